/*
 * Each call yields a new SilentAuthPoller using the owner's apiGateway.
 */
package app.auth4

import app.auth.SilentAuthPoller

class SenderFactory(private val owner: PriradorSdk2) {
    operator fun invoke() = SilentAuthPoller(owner.apiGateway)
}
