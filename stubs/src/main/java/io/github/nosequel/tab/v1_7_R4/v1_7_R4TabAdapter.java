// Stand-in for the nosequel tab library (io.github.nosequel.tab.v1_7_R4.v1_7_R4TabAdapter):
// a decoy, TacoHub names it only as the type of an unused field.
package io.github.nosequel.tab.v1_7_R4;

public class v1_7_R4TabAdapter {
}
