/*
 * Runs a list of interceptors over one shared subject, one at a time, and exposes proceed and
 * proceedWith so an interceptor can run the rest itself. The index field holds the next
 * interceptor to run, and -1 marks the run as finished, after which proceed only returns the
 * subject. With two interceptors, index goes 0, 1, 2 and then -1.
 */
package core.pipeline

import kotlin.coroutines.CoroutineContext

public class DebugPipelineContext<TSubject : Any, TContext : Any>(
    context: TContext,
    private val interceptors: List<PipelineInterceptor<TSubject, TContext>>,
    private var subject: TSubject,
    override val coroutineContext: CoroutineContext
) : PipelineContext<TSubject, TContext>(context) {
    private var index: Int = 0

    override suspend fun execute(subject: TSubject): TSubject {
        // Resetting to the first interceptor lets execute be called again for a new subject.
        index = 0
        this.subject = subject

        return proceed()
    }

    override fun getSubject(): TSubject = subject

    override suspend fun proceed(): TSubject {
        if (index < 0) return subject
        if (index >= interceptors.size) {
            index = -1
            return subject
        }

        return resumeInterceptors() as TSubject
    }

    override suspend fun proceedWith(subject: TSubject): TSubject {
        this.subject = subject
        return proceed()
    }

    suspend fun resumeInterceptors(): Any {
        while (true) {
            val index = index
            if (index == -1) return subject
            if (index >= interceptors.size) {
                this.index = -1
                return subject
            }
            // The index advances before the call, so a nested proceed inside this interceptor
            // starts at the next one and never runs this one twice.
            this.index = index + 1
            @Suppress("UNCHECKED_CAST")
            val interceptor = interceptors[index] as PipelineInterceptor<TSubject, TContext>
            interceptor(this, subject)
        }
    }
}
