/*
 * Serves as a continuation bound to a pipeline object. On resume it either fails that pipeline
 * with the received exception or tells it to continue its loop. Its coroutine context comes from
 * the pipeline's top stored continuation. For stack walking, callerFrame reads the pipeline's
 * stored continuations as a chain, stepping one slot down from topIndex on each read.
 */
package core.pipeline

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

@PublishedApi
internal class StackFrameContinuation<TSubject : Any, TContext : Any>(
    private val pipeline: BaseJourneyResponseView<TSubject, TContext>
) : Continuation<Unit>, CoroutineStackFrame {
    private var index: Int = Int.MIN_VALUE

    override val callerFrame: CoroutineStackFrame?
        get() {
            var caller: Continuation<*>? = FallbackStackFrame

            // Int.MIN_VALUE means no walk is in progress, so the first read takes a snapshot of
            // topIndex.
            if (index == Int.MIN_VALUE) {
                index = pipeline.topIndex
            }

            // Below zero the chain ends: null is returned and the marker is reset, so a later walk
            // starts again from the top.
            if (index < 0) {
                index = Int.MIN_VALUE
                caller = null
            } else {
                // an empty or unreadable slot keeps the fallback frame
                try {
                    pipeline.continuations[index]?.let {
                        index--
                        caller = it
                    }
                } catch (ignored: Throwable) {
                }
            }

            return caller as? CoroutineStackFrame
        }

    public override fun getStackTraceElement(): StackTraceElement? = null
    public override fun resumeWith(result: Result<Unit>) {
        if (result.isFailure) {
            pipeline.completeWith(Result.failure(result.exceptionOrNull()!!))
            return
        }

        pipeline.proceedLoop(false)
    }

    public override val context: CoroutineContext
        get() = pipeline.continuations[pipeline.topIndex]?.context ?: error("Not started")
}
