// Stand-in for the nosequel tab library (io.github.nosequel.tab.v1_9_R1.v1_9_R1TabAdapter$1):
// a decoy, TacoHub names it only as the type of an unused field.
package io.github.nosequel.tab.v1_9_R1;

public class v1_9_R1TabAdapter$1 {
}
