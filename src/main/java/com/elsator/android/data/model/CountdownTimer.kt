/*
 * Describes a countdown timer read from JSON by Moshi or Gson under snake_case keys, and carries
 * it between Android components as a Parcelable. writeToParcel and createFromParcel must handle
 * the same fields in the same order. Each nullable Int or Boolean is stored as a presence flag,
 * followed by its value only when present.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class CountdownTimer(
    @SerializedName("id")
    @Json(name = "id")
    val id: Int? = null,
    @SerializedName("title")
    @Json(name = "title")
    val title: String? = null,
    @SerializedName("countdown_timer")
    @Json(name = "countdown_timer")
    val countdownTimer: String? = null,
    @SerializedName("show_timer_changes")
    @Json(name = "show_timer_changes")
    val showTimerChanges: Boolean? = null,
    @SerializedName("enable_refresh_on_timer_end")
    @Json(name = "enable_refresh_on_timer_end")
    val enableRefreshOnTimerEnd: Boolean? = null,
    @SerializedName("last_n_minutes")
    @Json(name = "last_n_minutes")
    val lastNMinutes: Int = 0,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // For example, id = 7 writes 1 then 7. A null id writes just 0, and the reader then skips
        // the value read, so both sides stay aligned.
        id?.run {
            writeInt(1)
            writeInt(this)
        } ?: writeInt(0)
        writeString(title)
        writeString(countdownTimer)
        showTimerChanges?.run {
            writeInt(1)
            writeInt(if (this) 1 else 0)
        } ?: writeInt(0)
        enableRefreshOnTimerEnd?.run {
            writeInt(1)
            writeInt(if (this) 1 else 0)
        } ?: writeInt(0)
        writeInt(lastNMinutes)
    }

    class Creator : Parcelable.Creator<CountdownTimer> {
        override fun createFromParcel(parcel: Parcel): CountdownTimer {
            // Kotlin evaluates these arguments in the order written, which must match the write
            // order. enableRefreshOnTimerEnd tests its flag with != 0 instead of == 0, but it
            // yields the same result.
            return CountdownTimer(
                id = if(parcel.readInt() == 0) null else parcel.readInt(),
                title = parcel.readString(),
                countdownTimer = parcel.readString(),
                showTimerChanges = if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                enableRefreshOnTimerEnd = if(parcel.readInt() != 0) parcel.readInt() != 0 else null,
                lastNMinutes = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CountdownTimer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CountdownTimer> = Creator()
    }
}
