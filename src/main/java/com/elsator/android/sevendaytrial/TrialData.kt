package com.elsator.android.sevendaytrial

import com.google.gson.annotations.SerializedName as b

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, so an instance may lack any of these texts.
 */
@Parcelize
data class TrialData(
    @field:b("trial_price") val trialPrice: String?,
    @field:b("cancel_title") val cancelTitle: String?,
    @field:b("subscription_title") val subscriptionTitle: String?,
    @field:b("duration_title") val durationTitle: String?,
    @field:b("trial_price_title") val trialPriceTitle: String?
) : Parcelable
