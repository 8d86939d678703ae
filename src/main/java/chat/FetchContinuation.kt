package chat

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FetchContinuation(
    private val repository: ChatRequests,
    impl: ContinuationImpl
) : ContinuationImpl(impl) {
    var result: Any? = null
    var state: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Only the sign bit is set; the lower bits of state are kept.
        state = state or Int.MIN_VALUE
        // Re-enters closeRequest with this continuation holding the stored result.
        return repository.closeRequest(this)
    }
}
