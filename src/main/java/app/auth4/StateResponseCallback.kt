/*
 * Saves the response's state, or an empty string when it is absent, in memory and in storage, then
 * starts loading the merchant config.
 */
package app.auth4

import com.prirador.v2.android.sdk.network.model.StateApiResponse

internal class StateResponseCallback(
    private val onFailure: () -> Unit,
    private val onSuccess: (Any?) -> Unit,
    private val owner: PriradorSdk,
) : (StateApiResponse) -> Unit {
    override fun invoke(stateResponse: StateApiResponse) {
        val state = stateResponse.state ?: ""
        owner.savedState = state
        owner.storage?.save("prirador_longclaw_state", state)
        owner.loadMerchantConfig(onSuccess, onFailure)
    }
}
