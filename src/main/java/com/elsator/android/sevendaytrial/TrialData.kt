/*
 * Carries the display strings for a trial offer, filled from JSON by Gson and passed between
 * Android components as a Parcelable.
 */
package com.elsator.android.sevendaytrial

import com.google.gson.annotations.SerializedName

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, so a missing JSON key leaves that field null.
 */
@Parcelize
data class TrialData(
    @field:SerializedName("trial_price") val trialPrice: String?,
    @field:SerializedName("cancel_title") val cancelTitle: String?,
    @field:SerializedName("subscription_title") val subscriptionTitle: String?,
    @field:SerializedName("duration_title") val durationTitle: String?,
    @field:SerializedName("trial_price_title") val trialPriceTitle: String?
) : Parcelable
