// Stand-in for the Assemble scoreboard library (io.github.thatkawaiisam.assemble.AssembleThread):
// a decoy, TacoHub names it only as the type of an unused field.
package io.github.thatkawaiisam.assemble;

public class AssembleThread {
}
