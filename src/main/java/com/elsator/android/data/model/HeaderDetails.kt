/*
 * Holds a header's nullable title and list of user image strings, both defaulting to null, under
 * the JSON keys title and user_image_list, and is parcelable.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class HeaderDetails(
    @Json(name = "title")
    @SerializedName("title")
    val title: String? = null,

    @Json(name = "user_image_list")
    @SerializedName("user_image_list")
    val userImageList: List<String>? = null
): Parcelable
