package com.prirador.v2.android.sdk.network.model

import app.auth3.OneTapIdentity
import com.google.gson.annotations.SerializedName

/**
 * STAND-IN model of the headless sign-in SDK's merchant config answer (the SDK is not part of
 * this program): the sign-in channels the merchant has enabled.
 */
data class MerchantConfigResponse(
    @SerializedName("channelConfig") val channelConfig: List<ChannelConfig>? = null,
    @SerializedName("merchant") val merchant: Merchant? = null,
    @SerializedName("userDetails") val userDetails: UserDetails? = null,
    @SerializedName("uiConfig") val uiConfig: UiConfig? = null
)

/** How the sign-in UI presents the merchant. */
data class UiConfig(@SerializedName("general") val general: GeneralUiConfig? = null)

/** The merchant's brand name, as the one-tap sheet's heading names it. */
data class GeneralUiConfig(@SerializedName("brandName") val brandName: String? = null)

/** The merchant and its settings. */
data class Merchant(@SerializedName("config") val config: MerchantSettings? = null)

/** Whether the merchant has silent (cellular) authentication switched on. */
data class MerchantSettings(@SerializedName("isSilentAuthEnabled") val isSilentAuthEnabled: Boolean? = null)

/** The identities the device's user signed in with before, by kind. */
data class UserDetails(
    @SerializedName("mobile") val mobile: List<UserIdentity>? = null,
    @SerializedName("email") val email: List<UserIdentity>? = null
) {
    /** The identities as one-tap buttons, phones first. */
    fun toOneTapIdentities(): List<OneTapIdentity> =
        (mobile.orEmpty() + email.orEmpty()).map { OneTapIdentity(it.name, it.value, it.uiId, it.logo) }
}

/** One earlier identity: its display name, value, id in the UI and the channel's logo. */
data class UserIdentity(
    @SerializedName("name") val name: String? = null,
    @SerializedName("value") val value: String = "",
    @SerializedName("uiId") val uiId: String = "",
    @SerializedName("logo") val logo: String? = null
)
