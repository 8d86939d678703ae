package com.prirador.v2.android.sdk.network.model

import com.google.gson.annotations.SerializedName

/**
 * STAND-IN model (headless sign-in SDK): the sign-in intent the SDK posts, with the fields its
 * PostIntentUseCase fills.
 */
data class PostIntentRequestBody(
    @SerializedName("channel") val channel: String,
    @SerializedName("email") val email: String? = null,
    @SerializedName("whatsapp") val whatsapp: String? = null,
    @SerializedName("identifierType") val identifierType: String? = null,
    @SerializedName("deviceId") val deviceId: String? = null,
    @SerializedName("hash") val hash: String? = null,
    @SerializedName("countryCode") val countryCode: String? = null,
    @SerializedName("isHashExp") val isHashExp: Boolean = false,
    @SerializedName("sdk") val sdk: Boolean = false,
    @SerializedName("type") val type: String? = null,
    @SerializedName("value") val value: String? = null,
    @SerializedName("channels") val channels: List<String>? = null,
    @SerializedName("isOTPChannel") val isOTPChannel: Boolean = false,
    @SerializedName("requestId") val requestId: String? = null,
    @SerializedName("tid") val tid: String? = null,
    @SerializedName("passkeyParams") val passkeyParams: String? = null,
    @SerializedName("otpLength") val otpLength: String? = null,
    @SerializedName("deliveryChannel") val deliveryChannel: String? = null,
    @SerializedName("expiry") val expiry: String? = null
)
