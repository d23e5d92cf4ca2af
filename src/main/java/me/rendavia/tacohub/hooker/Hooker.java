package me.rendavia.tacohub.hooker;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The hooked servers of hooker.yml: every one starts verified and moves to unverified when it cannot be reached.
 * The lists are iterated while a server moves between them, so they are copy-on-write.
 */
public class Hooker {

    public static List<String> verified = new CopyOnWriteArrayList<>();
    public static List<String> unverified = new CopyOnWriteArrayList<>();

    public static List<String> getVerified() {
        return verified;
    }

    public static List<String> getUnverified() {
        return unverified;
    }
}
