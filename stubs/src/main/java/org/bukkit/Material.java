// Stand-in for the Bukkit 1.8.8 API (org.bukkit.Material): only what TacoHub, its default files and the console host call.
package org.bukkit;

public enum Material {
    AIR, STONE, GRASS, WOOL, GOLD_PLATE, STAINED_GLASS_PANE, CHEST, BED, ARROW, BOOK, COMPASS, WATCH, INK_SACK,
    FIREWORK, ENDER_PEARL, DIAMOND_SWORD, IRON_SWORD;

    /** The material with that name, or null when there is none. */
    public static Material getMaterial(String name) {
        if (name == null) {
            return null;
        }
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
