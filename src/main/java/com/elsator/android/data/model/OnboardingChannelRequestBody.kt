/*
 * Request payload holding a nullable list of integer IDs, sent under the key
 * onboarding_category_ids by both Gson and Moshi, and parcelable between Android components.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class OnboardingChannelRequestBody(
    @SerializedName("onboarding_category_ids")
    @Json(name = "onboarding_category_ids")
    val items: List<Int>? = null
) : Parcelable
