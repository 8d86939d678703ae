package app.auth4

import app.auth3.PriradorResponse
import com.prirador.v2.android.sdk.network.model.MerchantConfigResponse

class MerchantConfigHandler(private val onConfig: (MerchantConfigResponse) -> Unit, private val owner: PriradorSdk2) : (MerchantConfigResponse) -> Unit {
    /**
     * onConfig runs first, so sdkReady is dispatched only after it returns. If it throws,
     * nothing is dispatched.
     */
    override fun invoke(config: MerchantConfigResponse) {
        onConfig(config)
        owner.dispatchResponse(PriradorResponse.sdkReady)
    }
}
