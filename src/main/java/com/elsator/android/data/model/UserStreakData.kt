/*
 * Bundles the current day's streak, a list of streak days and a score, parsed by Gson and
 * Parcelable, with the list defaulting to empty.
 */
package com.elsator.android.data.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import kotlinx.parcelize.Parcelize

@Parcelize
data class UserStreakData(

    @SerializedName("user_streak")
    var userStreak: UserStreak? = null,

    @SerializedName("user_streaks")
    var userStreaks: ArrayList<UserStreak> = arrayListOf(),
    var score: Int = 0,

    ) : Parcelable {

}
