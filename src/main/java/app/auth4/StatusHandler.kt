/*
 * Forwards every received status unchanged to the owner's dispatchResponse.
 */
package app.auth4

import app.auth3.PriradorResponse

class StatusHandler(private val owner: PriradorSdk2) : (PriradorResponse) -> Unit {
    override fun invoke(status: PriradorResponse) {
        owner.dispatchResponse(status)
    }
}
