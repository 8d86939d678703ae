/*
 * Holds the suspended state of pollUntilResolved for SilentAuthPoller; on resume it stores the
 * result and calls pollUntilResolved again, passing itself as the continuation.
 */
package app.auth

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("UNREACHABLE_CODE")
class SnaResumeContinuation(owner: SilentAuthPoller, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    val owner: SilentAuthPoller = owner
    var startMillis: Long = 0L
    var elapsedMillis: Long = 0L
    var timeoutMillis: Long = 0L
    var savedOwner: SilentAuthPoller? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit of label and keeps its lower bits.
        this.label = label or Int.MIN_VALUE
        return owner.pollUntilResolved(
            null,
            this
        )

    }
}
