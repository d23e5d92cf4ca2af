// Stand-in for the Bukkit 1.8.8 API (org.bukkit.event.inventory.ClickType): only what TacoHub and the console host call.
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT, SHIFT_LEFT, RIGHT, SHIFT_RIGHT, MIDDLE, NUMBER_KEY, DOUBLE_CLICK, DROP, CONTROL_DROP
}
