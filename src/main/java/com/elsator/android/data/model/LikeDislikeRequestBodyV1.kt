/*
 * Carries a like or dislike request's type and comment id, serialized by Moshi or Gson under the
 * keys type and comment_id, and parcelable between Android components.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@Parcelize
@JsonClass(generateAdapter = true)
data class LikeDislikeRequestBodyV1(
    @SerializedName("type")
    @Json(name = "type")
    val type: String? = null,
    @SerializedName("comment_id")
    @Json(name = "comment_id")
    val commentId: Int? = null
) : Parcelable
