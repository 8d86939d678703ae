/*
 * Handles a successful merchant config fetch: it stores the config on the owner, derives the
 * session nonce and callback URL from its channel config, and marks the owner ready. It then
 * replays a code queued before the owner was ready and reports the one-tap identities.
 */
package app.auth4

import app.auth3.OneTapIdentity
import com.prirador.v2.android.sdk.network.model.MerchantConfigResponse
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class InitSuccessCallback(
    private val onBeforeInit: (() -> Unit)?,
    private val onComplete: ((List<OneTapIdentity>) -> Unit)?,
    private val owner: PriradorSdk,
) : (MerchantConfigResponse) -> Unit {
    override fun invoke(merchantConfigResponse: MerchantConfigResponse) {
        onBeforeInit?.invoke()
        owner.merchantConfig = merchantConfigResponse
        owner.sessionNonce = owner.findInputChannelName(owner.merchantConfig?.channelConfig, true)
        owner.callbackUrl = owner.findInputChannelName(owner.merchantConfig?.channelConfig, false)
        owner.state = ReadyState.READY
        val code = owner.pendingCode
        // The pending code is cleared before the request is sent, so a queued code is replayed
        // only once.
        if (code.isNotEmpty()) {
            owner.pendingCode = ""
            PriradorSdk2.globalScope.launch {
                owner.session?.sendRequest(owner.buildRequestParams(code)) {}
            }
        }
        // Reports an empty list when the response has no user details.
        onComplete?.invoke(
            merchantConfigResponse.userDetails?.toOneTapIdentities() ?: emptyList()
        )
        owner.session?.let { session ->
            session.pushEvent("native_init_headless", JSONObject())
        }
    }
}
