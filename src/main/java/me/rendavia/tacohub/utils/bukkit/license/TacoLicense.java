/*
 * An empty class holding two empty nested classes and no logic.
 */
package me.rendavia.tacohub.utils.bukkit.license;

public class TacoLicense {

    public static class LogType {
    }

    public static class ValidationType {
    }
}
