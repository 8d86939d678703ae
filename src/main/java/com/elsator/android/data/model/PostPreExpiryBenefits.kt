/*
 * Carries one JSON object of titles, a locked-series flag, five PremiumBenefits lists and a cancel
 * PremiumCta. Gson and Moshi read it under the same snake_case keys, and it can pass between
 * Android components as a Parcelable. Every property has a default, so a missing key yields null,
 * or false for the flag.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * isLockedSeries is the only var, so only it can change after parsing.
 * PostPreExpiryBenefitsJsonAdapter indexes its keys in this property order.
 */
@StabilityInferred(parameters = 0)
@Parcelize
@JsonClass(generateAdapter = true)
data class PostPreExpiryBenefits(

    @SerializedName("title")
    @Json(name = "title")
    val title: String? = null,

    @SerializedName("is_locked_series")
    @Json(name = "is_locked_series")
    var isLockedSeries: Boolean = false,

    @SerializedName("benefits")
    @Json(name = "benefits")
    val benefits: List<PremiumBenefits>? = null,

    @SerializedName("steps")
    @Json(name = "steps")
    val steps: List<PremiumBenefits>? = null,

    @SerializedName("cancel_title")
    @Json(name = "cancel_title")
    val cancelTitle: String? = null,

    @SerializedName("trial_steps")
    @Json(name = "trial_steps")
    val trialSteps: List<PremiumBenefits>? = null,

    @SerializedName("autopay_title")
    @Json(name = "autopay_title")
    val autopayTitle: String? = null,

    @SerializedName("cancel_cta")
    @Json(name = "cancel_cta")
    val cancelCta: PremiumCta? = null,

    @SerializedName("benefits_list")
    @Json(name = "benefits_list")
    val benefitsList: List<PremiumBenefits>? = null,

    @SerializedName("benefits_details")
    @Json(name = "benefits_details")
    val benefitsDetails: List<PremiumBenefits>? = null
) : Parcelable
