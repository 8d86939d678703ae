package com.elsator.android.data.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

/**
 * Prices and display texts of a trial offer.
 */
@StabilityInferred(parameters = 0)
@Parcelize
@JsonClass(generateAdapter = true)
data class TrialData(
    @Json(name = "trial_price")
    @field:c_2("trial_price")
    val trialPrice: String? = null,
    
    @Json(name = "cancel_title")
    @field:c_2("cancel_title")
    val cancelTitle: String? = null,
    
    @Json(name = "subscription_title")
    @field:c_2("subscription_title")
    val subscriptionTitle: String? = null,
    
    @Json(name = "duration_title")
    @field:c_2("duration_title")
    val durationTitle: String? = null,
    
    @Json(name = "offer_title")
    @field:c_2("offer_title")
    val offerTitle: String? = null,
    
    @Json(name = "trial_price_title")
    @field:c_2("trial_price_title")
    val trialPriceTitle: String? = null,
    
    @Json(name = "original_trial_price")
    @field:c_2("original_trial_price")
    val originalTrialPrice: Int? = null,
    
    @Json(name = "trial_duration_title")
    @field:c_2("trial_duration_title")
    val trialDurationTitle: String? = null,
    
    @Json(name = "duration_text")
    @field:c_2("duration_text")
    val durationText: String? = null,
    
    @Json(name = "duration_subtitle")
    @field:c_2("duration_subtitle")
    val durationSubtitle: String? = null,
    
    @Json(name = "plan_type")
    @field:c_2("plan_type")
    val planType: String? = null,
    
) : Parcelable
