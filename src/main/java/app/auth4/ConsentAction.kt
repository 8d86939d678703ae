/*
 * Hands the session's passkey request string to the owner's handleResponse. The tid is read from
 * the request's JSON form, and the caller's callback is passed through unchanged.
 */
package app.auth4

import app.auth3.AuthRequest
import app.auth.PostIntentUseCaseResponse

class ConsentAction(private val owner: PriradorSdk2, private val session: PostIntentUseCaseResponse, private val request: AuthRequest, private val callback: (Any?) -> Unit) {
    suspend operator fun invoke() {
        owner.handleResponse(
            raw = session.passkeyRequestStr,
            tid = request.toJson().optString("tid"),
            callback = callback
        )
    }
}
