/*
 * Adapts a one-tap identity callback to coroutines. Each identity received launches a separate
 * OneTapAction in the given scope, and all launches share one continuation.
 */
package app.auth4

import app.auth3.OneTapIdentity
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OneTapCallback(private val scope: CoroutineScope, private val owner: PriradorSdk2, private val onSuccess: (Any?) -> Unit, private val onError: (Any?) -> Unit, private val continuation: CancellableContinuation<Unit>) : (OneTapIdentity) -> Unit {
    override fun invoke(oneTapIdentity: OneTapIdentity) {
        // invoke returns at once, and the OTP send runs later in scope.
        scope.launch {
            OneTapAction(identity = oneTapIdentity, owner, onSuccess, onError, continuation)()
        }
    }
}
