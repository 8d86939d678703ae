/*
 * One page of notification entries: items stays null when the key is absent, and hasMore defaults
 * to false when has_more is missing.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class NotificationCentreApiResponse(
    @SerializedName("items")@Json(name = "items") val items: List<NotificationCentre>?=null,
    @SerializedName("has_more")@Json(name = "has_more") val hasMore:Boolean = false
) : Parcelable
