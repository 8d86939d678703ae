/*
 * Holds one level of watch progress, parsed from JSON and parcelable; markAchieved and
 * markShowIcon flip their flags in place instead of building a copy.
 */
package com.elsator.android.views.commitment

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Level(
    @SerializedName("minutes") @Json(name = "minutes") val minutes: Int?,
    @SerializedName("level") @Json(name = "level") val level: String?,
    @SerializedName("icon") @Json(name = "icon") val icon: String?,
    @SerializedName("is_achieved") @Json(name = "is_achieved") var isAchieved: Boolean,
    @SerializedName("to_be_reached_level") @Json(name = "to_be_reached_level") val toBeReachedLevel: Boolean,
    @SerializedName("max_progress") @Json(name = "max_progress") var maxProgress: Int,
    @SerializedName("progress") @Json(name = "progress") val progress: Int,
    @SerializedName("show_icon") @Json(name = "show_icon") var showIcon: Boolean,
    @SerializedName("seconds_watched") @Json(name = "seconds_watched") var secondsWatched: Int
) : Parcelable {
    /**
     * Sets isAchieved in place; because data class equals covers var properties, the object no
     * longer equals a copy taken before the call.
     */
    fun markAchieved() {
        isAchieved = true
    }

    /**
     * Same in-place change for showIcon.
     */
    fun markShowIcon() {
        showIcon = true
    }
}
