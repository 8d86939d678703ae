/*
 * Describes a goal question with its answer options, decoded by Gson or Moshi from the same keys;
 * each field may be null.
 */
package com.elsator.android.views.commitment

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoalData(
    @SerializedName("title") @Json(name = "title") val title: String?,
    @SerializedName("question") @Json(name = "question") val question: String?,
    @SerializedName("sub_title") @Json(name = "sub_title") val subTitle: String?,
    @SerializedName("options") @Json(name = "options") val options: List<OptionData>?
)
