/*
 * Sends an OTP through the owner for a one-tap identity. The AuthRequest's buttonValue is the
 * identity and uiId is the number. It then resumes the waiting continuation.
 */
package app.auth4

import app.auth3.OneTapIdentity
import app.auth3.AuthRequest
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class OneTapAction(private val identity: OneTapIdentity, private val owner: PriradorSdk2, private val onSuccess: (Any?) -> Unit, private val onError: (Any?) -> Unit, private val continuation: CancellableContinuation<Unit>) {
    suspend operator fun invoke() {
        owner.sendOtp(
            getAuthRequest = AuthRequest().apply { buttonValue = identity.identity },
            number = identity.uiId,
            onResult = onSuccess,
            onError = onError
        )
        // Resuming is skipped once the continuation is no longer active, for example after the
        // waiting caller was cancelled.
        if (continuation.isActive) continuation.resume(Unit)
    }
}
