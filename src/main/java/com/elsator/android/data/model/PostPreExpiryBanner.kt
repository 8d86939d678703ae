/*
 * Parcelable banner data whose four fields, the category list included, are optional and default
 * to null; the JSON key for subText is sub_text.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PostPreExpiryBanner(
    @SerializedName("title") @Json(name = "title") val title: String? = null,
    @SerializedName("type") @Json(name = "type") val type: String? = null,
    @SerializedName("sub_text") @Json(name = "sub_text") val subText: String? = null,
    @SerializedName("categories") @Json(name = "categories") val categories: List<Category>? = null
) : Parcelable
