/*
 * One day's streak record, filled by Gson from snake_case JSON keys and Parcelable for passing
 * between screens. Sorting compares date strings, and a null date counts as empty, so undated
 * entries sort first.
 */
package com.elsator.android.data.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class UserStreak(

	var id: Int? = null,

	val status: String? = null,

	val date: String? = null,

	@SerializedName("time_completed_s")
	var durationCompleted: Long? = null,

	@SerializedName("n_series_completed")
	var nSeriesCompleted: Int = 0,

	@SerializedName("is_streak_completed")
	var isStreakCompleted: Boolean = false,

	var streak: DailyStreak? = null,

) : Parcelable, Comparable<UserStreak> {

	/** Days order by their yyyy-MM-dd date (StreakCompletePopupActivity sorts the week this way). */
	override fun compareTo(other: UserStreak): Int = (date ?: "").compareTo(other.date ?: "")
}
