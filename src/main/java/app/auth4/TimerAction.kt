/*
 * Polls the owner's client until timeout with the session's timer settings, passing null when the
 * session has none.
 */
package app.auth4

import app.auth.PostIntentUseCaseResponse

class TimerAction(private val owner: PriradorSdk2, private val session: PostIntentUseCaseResponse) {
    suspend operator fun invoke() {
        owner.client.pollUntilTimeout(timerSettings = session.tokenAsIdUIdAndTimerSettings?.timerSettings)
    }
}
