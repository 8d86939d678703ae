package com.elsator.android.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * questions is null when the key is missing or holds JSON null.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class PremiumOnboardingApiResponse(
    @field:SerializedName("questions")
    @param:Json(name = "questions")
    val questions: List<Question>? = null,
): Parcelable
