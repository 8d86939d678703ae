/*
 * Carries a user's commitment progress, parsed from JSON and sent between Android components as a
 * Parcelable; levels holds per-level state.
 */
package com.elsator.android.views.commitment

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * watchDurationS is non-null with no default, so Moshi's generated adapter fails when
 * watch_duration_s is missing.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class CommitmentUserProgress(
    @SerializedName("day") @Json(name = "day") val day: String?,
    @SerializedName("next_achievement_title") @Json(name = "next_achievement_title") val nextAchievementTitle: String?,
    @SerializedName("watch_duration_s") @Json(name = "watch_duration_s") var watchDurationS: Int,
    @SerializedName("levels") @Json(name = "levels") val levels: List<Level>?
) : Parcelable
