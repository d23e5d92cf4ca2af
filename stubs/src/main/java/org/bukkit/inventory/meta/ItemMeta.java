// Stand-in for the Bukkit 1.8.8 API (org.bukkit.inventory.meta.ItemMeta): only what TacoHub and the console host call.
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta extends Cloneable {
    boolean hasDisplayName();

    String getDisplayName();

    void setDisplayName(String name);

    boolean hasLore();

    List<String> getLore();

    void setLore(List<String> lore);

    ItemMeta clone();
}
