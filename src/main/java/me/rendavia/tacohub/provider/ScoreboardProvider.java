/*
 * Declares an empty class that holds no state and defines no behaviour.
 */
package me.rendavia.tacohub.provider;

public class ScoreboardProvider {
}
