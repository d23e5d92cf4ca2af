// Stand-in for the Bukkit 1.8.8 API (org.bukkit.event.Event): only what TacoHub and the console host call.
package org.bukkit.event;

public abstract class Event {
    public String getEventName() {
        return getClass().getSimpleName();
    }

    /** What happens to the item in hand or the block an interaction touched. */
    public enum Result {
        DENY, DEFAULT, ALLOW
    }
}
