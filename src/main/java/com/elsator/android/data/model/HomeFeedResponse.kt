/*
 * Wraps the home feed's list of items under the items key; the list is null when the key is
 * absent, and the class is parcelable.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class HomeFeedResponse(
    @Json(name = "items")
    @SerializedName("items")
    val items: List<HomeFeedDataItem>? = null,
) : Parcelable
