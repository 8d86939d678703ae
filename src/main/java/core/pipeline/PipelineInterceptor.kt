package core.pipeline

/**
 * One step of a pipeline: it runs with the pipeline's context as receiver and the current subject,
 * and hands on through proceed() or proceedWith() (DebugPipelineContext calls each in turn).
 */
public typealias PipelineInterceptor<TSubject, TContext> =
    suspend PipelineContext<TSubject, TContext>.(TSubject) -> Unit
