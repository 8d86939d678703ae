/*
 * Holds the texts, prices, icon and header details of a premium call-to-action and implements
 * Parcelable through Parcelize. Each property is bound to the same snake_case key for both Moshi
 * and Gson. Every property is nullable with a null default, so a key missing from the JSON leaves
 * that property null. The secondary constructor takes the first eleven properties and forwards
 * null for headerDetails.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes the twelve primary-constructor properties, and generateAdapter asks Moshi
 * codegen for an adapter. trialPrice is a nullable Int while originalPrice is a String, so the two
 * prices arrive in different forms.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class PremiumCta(
    @Json(name = "title")
    @SerializedName("title")
    val title: String? = null,

    @Json(name = "sub_title")
    @SerializedName("sub_title")
    val subTitle: String? = null,

    @Json(name = "duration_text")
    @SerializedName("duration_text")
    val durationText: String? = null,

    @Json(name = "duration_title")
    @SerializedName("duration_title")
    val durationTitle: String? = null,

    @Json(name = "subscribe_text")
    @SerializedName("subscribe_text")
    val subscribeText: String? = null,

    @Json(name = "trial_price")
    @SerializedName("trial_price")
    val trialPrice: Int? = null,

    @Json(name = "cancel_title")
    @SerializedName("cancel_title")
    val cancelTitle: String? = null,

    @Json(name = "subscription_title")
    @SerializedName("subscription_title")
    val subscriptionTitle: String? = null,

    @Json(name = "icon")
    @SerializedName("icon")
    val icon: String? = null,

    @Json(name = "original_price")
    @SerializedName("original_price")
    val originalPrice: String? = null,

    @Json(name = "offer_title")
    @SerializedName("offer_title")
    val offerTitle: String? = null,

    @Json(name = "header_details")
    @SerializedName("header_details")
    val headerDetails: HeaderDetails? = null
) : Parcelable {
    /** The parameter list KotshiPremiumCtaJsonAdapter calls. */
    constructor(
        title: String? = null,
        subTitle: String? = null,
        durationText: String? = null,
        durationTitle: String? = null,
        subscribeText: String? = null,
        trialPrice: Int? = null,
        cancelTitle: String? = null,
        subscriptionTitle: String? = null,
        icon: String? = null,
        originalPrice: String? = null,
        offerTitle: String? = null
    ) : this(title, subTitle, durationText, durationTitle, subscribeText, trialPrice, cancelTitle, subscriptionTitle, icon, originalPrice, offerTitle, null)
}
