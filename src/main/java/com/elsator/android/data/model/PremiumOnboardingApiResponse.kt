package com.elsator.android.data.model

import Z6.Json
import Z6.JsonClass
import android.os.Parcelable
import c4.SerializedName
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
