// Stand-in for the Bukkit 1.8.8 API (org.bukkit.configuration.ConfigurationSection): only what TacoHub and the console host call.
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

/** Values by dot-separated path. */
public interface ConfigurationSection {
    /** The keys in file order; with deep, the paths of every value below as well. */
    Set<String> getKeys(boolean deep);

    boolean contains(String path);

    Object get(String path);

    void set(String path, Object value);

    /** Any value's text (numbers and booleans give their text), or null when missing. */
    String getString(String path);

    /** A number's int value, else 0. */
    int getInt(String path);

    /** A number's double value, else 0. */
    double getDouble(String path);

    /** A boolean's value, else false. */
    boolean getBoolean(String path);

    /** The list's scalar items as text, or an empty list when the value is not a list. */
    List<String> getStringList(String path);

    /** The section at the path, or null when the value there is not a section. */
    ConfigurationSection getConfigurationSection(String path);
}
