/*
 * Each call creates a fresh PostIntentUseCase bound to the owner's apiGateway.
 */
package app.auth4

import app.auth.PostIntentUseCase

internal class ClientFactory(private val owner: PriradorSdk2) {
    operator fun invoke() = PostIntentUseCase(owner.apiGateway)
}
