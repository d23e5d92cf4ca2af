// Stand-in for the nosequel tab library (io.github.nosequel.tab.v1_16_R3.v1_16_R3TabAdapter):
// a decoy, TacoHub names it only as the type of an unused field.
package io.github.nosequel.tab.v1_16_R3;

public class v1_16_R3TabAdapter {
}
