/*
 * Suspend callable wrapping fetchAccessToken and always passing null as its argument.
 */
package app.chat4

import app.network.model.fetchAccessToken

class RunSuspendLambda() {
    suspend operator fun invoke(): Pair<Boolean, Int> {
        // Returns fetchAccessToken's result unchanged.
        return fetchAccessToken(null)
    }
}
