/*
 * Invokes both callbacks for a TokenAndTimer. onError receives the uid first when it is non-null,
 * and onSuccess then receives the data in every case.
 */
package app.auth4

import app.auth3.TokenAndTimer

class DispatchAction(private val data: TokenAndTimer, private val onSuccess: (TokenAndTimer) -> Unit, private val onError: (String) -> Unit) {
    suspend operator fun invoke() {
        data.uid?.let { onError(it) }
        onSuccess(data)
    }
}
