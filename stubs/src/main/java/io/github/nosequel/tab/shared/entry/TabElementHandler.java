// Stand-in for the nosequel tab library (io.github.nosequel.tab.shared.entry.TabElementHandler): only what TacoHub
// implements.
package io.github.nosequel.tab.shared.entry;

import org.bukkit.entity.Player;

public interface TabElementHandler {

    /** The tab list to show this player now. */
    TabElement getElement(Player player);
}
