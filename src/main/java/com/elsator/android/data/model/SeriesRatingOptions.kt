/*
 * One rating option: title, question and colour may be absent. feedbacks has no default and a
 * non-null type, so it is required.
 */
package com.elsator.android.data.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeriesRatingOptions(
    @SerializedName("title") @Json(name = "title") var title: String? = null,
    @SerializedName("question") @Json(name = "question") var question: String? = null,
    @SerializedName("colour") @Json(name = "colour") var colour: String? = null,
    @SerializedName("feedbacks") @Json(name = "feedbacks") var feedbacks: List<String?>
)
