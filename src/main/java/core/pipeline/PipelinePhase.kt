/*
 * Names a pipeline stage, and toString shows it as Phase('name'); equality is by reference because
 * equals is not overridden.
 */
package core.pipeline

public class PipelinePhase(public val name: String) {
    override fun toString(): String = "Phase('$name')"
}
