/*
 * Holds streak data read from a JSON response and lets it travel between Android components as a
 * Parcelable. Each property has Gson and Moshi annotations that carry the same snake_case key, so
 * both libraries map the same JSON. writeToParcel and Creator.createFromParcel must stay in
 * lockstep: fields go in and come out in one fixed order, and count, days and the banner each sit
 * behind an int presence flag.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreaksApiResponse(
    @SerializedName("title")
    @Json(name = "title")
    val title: String? = null,

    @SerializedName("count")
    @Json(name = "count")
    var count: Int? = null,

    @SerializedName("days")
    @Json(name = "days")
    var days: Int? = null,

    @SerializedName("streaks")
    @Json(name = "streaks")
    var streaks: List<String>? = null,

    @SerializedName("streak_banner")
    @Json(name = "streak_banner")
    var streakBanner: StreakBanner? = null,

    @SerializedName("today_day")
    @Json(name = "today_day")
    var todayDay: Int = 0,

    @SerializedName("streak_strip_title")
    @Json(name = "streak_strip_title")
    var stripTitle: String? = null,

    @SerializedName("cta")
    @Json(name = "cta")
    var cta: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // A nullable Int is written as a flag (1 present, 0 null), then the value only when
        // present. createFromParcel reads the flag first, so null takes one int and 5 takes two.
        count.let {
            parcel.writeInt(if (it != null) 1 else 0)
            if (it != null) parcel.writeInt(it)
        }
        days.let {
            parcel.writeInt(if (it != null) 1 else 0)
            if (it != null) parcel.writeInt(it)
        }
        parcel.writeStringList(streaks)
        // The banner is written inline after its flag rather than as a nested Parcelable. The
        // reader must therefore hand the same parcel to StreakBanner.CREATOR at exactly this
        // position.
        streakBanner.let {
            parcel.writeInt(if (it != null) 1 else 0)
            it?.writeToParcel(parcel, flags)
        }
        parcel.writeInt(todayDay)
        parcel.writeString(stripTitle)
        parcel.writeString(cta)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<StreaksApiResponse> {
        override fun createFromParcel(parcel: Parcel): StreaksApiResponse {
            return StreaksApiResponse(
                title = parcel.readString(),
                count = if (parcel.readInt() == 0) null else parcel.readInt(),
                days = if (parcel.readInt() == 0) null else parcel.readInt(),
                streaks = parcel.createStringArrayList(),
                streakBanner = if (parcel.readInt() != 0) StreakBanner.CREATOR.createFromParcel(parcel) else null,
                todayDay = parcel.readInt(),
                stripTitle = parcel.readString(),
                cta = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<StreaksApiResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StreaksApiResponse> = Creator()
    }
}
