package com.elsator.android.data.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Prices and display texts of a trial offer.
 */
@StabilityInferred(parameters = 0)
@Parcelize
@JsonClass(generateAdapter = true)
data class TrialData(
    @Json(name = "trial_price")
    @field:SerializedName("trial_price")
    val trialPrice: String? = null,
    
    @Json(name = "cancel_title")
    @field:SerializedName("cancel_title")
    val cancelTitle: String? = null,
    
    @Json(name = "subscription_title")
    @field:SerializedName("subscription_title")
    val subscriptionTitle: String? = null,
    
    @Json(name = "duration_title")
    @field:SerializedName("duration_title")
    val durationTitle: String? = null,
    
    @Json(name = "offer_title")
    @field:SerializedName("offer_title")
    val offerTitle: String? = null,
    
    @Json(name = "trial_price_title")
    @field:SerializedName("trial_price_title")
    val trialPriceTitle: String? = null,
    
    @Json(name = "original_trial_price")
    @field:SerializedName("original_trial_price")
    val originalTrialPrice: Int? = null,
    
    @Json(name = "trial_duration_title")
    @field:SerializedName("trial_duration_title")
    val trialDurationTitle: String? = null,
    
    @Json(name = "duration_text")
    @field:SerializedName("duration_text")
    val durationText: String? = null,
    
    @Json(name = "duration_subtitle")
    @field:SerializedName("duration_subtitle")
    val durationSubtitle: String? = null,
    
    @Json(name = "plan_type")
    @field:SerializedName("plan_type")
    val planType: String? = null,
    
) : Parcelable
