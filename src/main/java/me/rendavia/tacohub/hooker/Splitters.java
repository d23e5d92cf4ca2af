package me.rendavia.tacohub.hooker;

/**
 * Separators of the hooked-server protocol. REQUEST is also used as a regular expression in String.split, so it
 * holds no regex metacharacter.
 */
public class Splitters {

    public static final String REQUEST = ";";
}
