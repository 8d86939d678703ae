/*
 * Runs providerLogin inside coroutineScope, so invoke suspends until it and any children it starts
 * finish.
 */
package app.auth4

import app.auth.PostIntentUseCaseResponse
import kotlinx.coroutines.coroutineScope

class WithScopeAction(private val owner: PriradorSdk2, private val session: PostIntentUseCaseResponse, private val onResult: (Any?) -> Unit) {

    suspend operator fun invoke() {
        // Without sdkAuthParams, nothing runs and onResult is never called.
        val params = session.sdkAuthParams ?: return
         coroutineScope {
            providerLogin(params, owner, onResult)
        }
    }
}
