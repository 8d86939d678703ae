/*
 * Sealed set of placements for a phase: relative to another phase, initial, or the single
 * final-phase object.
 */
package core.pipeline

internal sealed class PipelinePhaseRelation {
    internal class RelativeToPhase(val relativeTo: PipelinePhase) : PipelinePhaseRelation()
    internal class InitialPhase : PipelinePhaseRelation()
    object FinalPhase : PipelinePhaseRelation()
}
