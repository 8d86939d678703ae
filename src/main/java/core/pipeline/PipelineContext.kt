/*
 * Abstract pipeline state: a fixed context value, a coroutine scope, and execute, proceed,
 * proceedWith and getSubject, which DebugPipelineContext implements over its interceptor list.
 */
package core.pipeline

import kotlinx.coroutines.CoroutineScope

public abstract class PipelineContext<TSubject : Any, TContext : Any>(
    public val context: TContext
) : CoroutineScope {
    public abstract suspend fun execute(subject: TSubject): TSubject
    public abstract suspend fun proceed(): TSubject
    public abstract suspend fun proceedWith(subject: TSubject): TSubject
    public abstract fun getSubject(): TSubject
}
