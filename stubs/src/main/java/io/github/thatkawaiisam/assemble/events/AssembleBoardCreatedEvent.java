// Stand-in for the Assemble scoreboard library (io.github.thatkawaiisam.assemble.events.AssembleBoardCreatedEvent):
// a decoy, TacoHub names it only as the type of an unused field.
package io.github.thatkawaiisam.assemble.events;

public class AssembleBoardCreatedEvent {
}
