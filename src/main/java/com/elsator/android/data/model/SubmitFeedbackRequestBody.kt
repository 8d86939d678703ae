/*
 * Request body that carries feedback about an item. The item id is sent under series_id and
 * options under selected_options, and every field is nullable with a null default. The options
 * list is a var, so it can be replaced after construction.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Parcelize
data class SubmitFeedbackRequestBody(
    @SerializedName("series_id") @Json(name = "series_id") val itemId: Int? = null,
    @SerializedName("item_type") @Json(name = "item_type") val itemType: String? = null,
    @SerializedName("feedback_type") @Json(name = "feedback_type") val feedbackType: String? = null,
    @SerializedName("text") @Json(name = "text") val text: String? = null,
    @SerializedName("rating") @Json(name = "rating") val rating: Int? = null,
    @SerializedName("selected_options") @Json(name = "selected_options") var options: List<String>? = null,
) : Parcelable
