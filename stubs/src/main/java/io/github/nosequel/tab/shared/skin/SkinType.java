// Stand-in for the nosequel tab library (io.github.nosequel.tab.shared.skin.SkinType):
// a decoy, TacoHub names it only as the type of an unused field.
package io.github.nosequel.tab.shared.skin;

public class SkinType {
}
