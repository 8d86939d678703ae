package com.prirador.v2.android.sdk.network.model

import com.google.gson.annotations.SerializedName

/**
 * STAND-IN model of the headless sign-in SDK's merchant config answer (the SDK is not part of
 * this program): the sign-in channels the merchant has enabled.
 */
data class MerchantConfigResponse(
    @SerializedName("channelConfig") val channelConfig: List<ChannelConfig>? = null
)
