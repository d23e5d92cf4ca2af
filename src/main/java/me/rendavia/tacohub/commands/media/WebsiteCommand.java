/*
 * Declares an empty class with no fields or methods.
 */
package me.rendavia.tacohub.commands.media;

public class WebsiteCommand {
}
