/*
 * Holds one quiz answer choice. The JSON key is_correct maps to isCorrect for both Gson and Moshi,
 * setCorrect defaults to false, and Parcelize lets Android bundles carry the choice.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
@Parcelize
data class QuizOption(
    var id: Int? = null,
    var slug: String? = null,
    var title: String? = null,
    @SerializedName("is_correct")
    @Json(name = "is_correct")
    var isCorrect: Boolean? = null,
    var setCorrect: Boolean = false
) : Parcelable
