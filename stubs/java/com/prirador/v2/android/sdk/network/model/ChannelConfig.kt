package com.prirador.v2.android.sdk.network.model

import com.google.gson.annotations.SerializedName

/**
 * STAND-IN model (headless sign-in SDK): the channels of one identifier type (MOBILE, EMAIL).
 */
data class ChannelConfig(
    @SerializedName("identifierType") val identifierType: String? = null,
    @SerializedName("channel") val channel: List<ChannelOption>? = null
)

/** One channel option: its type (INPUT, BUTTON), name and logo. */
data class ChannelOption(
    @SerializedName("type") val type: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("logo") val logo: String? = null
)
