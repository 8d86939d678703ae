/*
 * Holds the title, icon and button labels of the autopay consent popup. Each field maps to a
 * snake_case JSON key for both Gson and Moshi, and the class is Parcelable so it can be passed
 * between Android components.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Title and icon default to empty strings and every other field defaults to null, so any key may
 * be absent; the nullable showVerticalCtas keeps absent apart from false.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class AutopayConsentPopup(

    @SerializedName("title")
    @Json(name = "title") val title: String = "",

    @SerializedName("icon")
    @Json(name = "icon") val icon: String = "",

    @SerializedName("confirm_title")
    @Json(name = "confirm_title") val confirmTitle: String? = null,

    @SerializedName("continue_cta")
    @Json(name = "continue_cta") val continueCta: String? = null,

    @SerializedName("cancel_cta")
    @Json(name = "cancel_cta") val cancelCta: String? = null,

    @SerializedName("show_vertical_ctas")
    @Json(name = "show_vertical_ctas") val showVerticalCtas: Boolean? = null,

    @SerializedName("confirm_cta")
    @Json(name = "confirm_cta") val confirmCta: String? = null,

    @SerializedName("decline_cta")
    @Json(name = "decline_cta") val declineCta: String? = null,
) : Parcelable
