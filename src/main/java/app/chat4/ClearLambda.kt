/*
 * Suspend callable that returns checkTokenValidity's (Boolean, Int) pair as it comes.
 */
package app.chat4

import app.network.model.checkTokenValidity

class ClearLambda() {
    suspend operator fun invoke(): Pair<Boolean, Int> {
        return checkTokenValidity()
    }
}
