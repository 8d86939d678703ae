/*
 * Pipeline error that carries only a message and extends Throwable directly, not Exception.
 */
package core.pipeline

public class PipelineException(
    message: String
) : kotlin.Throwable(message)
