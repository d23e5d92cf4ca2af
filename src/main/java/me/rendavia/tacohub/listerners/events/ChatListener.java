/*
 * Declares an empty class with no fields or methods.
 */
package me.rendavia.tacohub.listerners.events;

public class ChatListener {
}
