/*
 * Declares an outer class that holds five empty nested classes, one of which holds two more; none
 * of them has fields or methods.
 */
package me.rendavia.tacohub.utils.bukkit;

public class ParticleEffect {

    public static class ParticleVersionException {
    }

    public static class ParticleColorException {
    }

    public static class ParticleColor {
    }

    public static class ItemData {
    }

    public static class ParticlePacket {

        public static class VersionIncompatibleException {
        }

        public static class PacketSendingException {
        }
    }
}
