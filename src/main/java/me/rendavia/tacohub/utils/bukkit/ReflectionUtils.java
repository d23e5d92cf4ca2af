/*
 * An empty class whose only member is an empty nested class.
 */
package me.rendavia.tacohub.utils.bukkit;

public class ReflectionUtils {

    public static class PackageType {
    }
}
