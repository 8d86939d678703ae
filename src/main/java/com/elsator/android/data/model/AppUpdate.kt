/*
 * Holds the flags and text of an app update, read from JSON by Moshi or Gson under snake_case keys
 * and passed between Android components as a Parcelable. Every field has a default, so a missing
 * key gives false or an empty string.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class AppUpdate(
    @Json(name = "force_update") @SerializedName("force_update")
    val forceUpdate: Boolean = false,
    @Json(name = "update_nudge") @SerializedName("update_nudge")
    val updateNudge: Boolean = false,
    @Json(name = "title") @SerializedName("title")
    val title: String = "",
    @Json(name = "seek_position") @SerializedName("seek_position")
    val description: String = "",
    @Json(name = "immediate") @SerializedName("immediate")
    var immediate: Boolean = false,
    @Json(name = "flexible") @SerializedName("flexible")
    var flexible: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each Boolean is written as the int 1 or 0, in declaration order; createFromParcel must read
     * in exactly this order, or the fields shift.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (forceUpdate) 1 else 0)
        dest.writeInt(if (updateNudge) 1 else 0)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeInt(if (immediate) 1 else 0)
        dest.writeInt(if (flexible) 1 else 0)
    }

    class Creator : Parcelable.Creator<AppUpdate> {
        override fun createFromParcel(parcel: Parcel): AppUpdate {
            // Reads in the order writeToParcel wrote. A nonzero int reads back as true, and the !!
            // throws if a string slot held null.
            return AppUpdate(
                forceUpdate = parcel.readInt() != 0,
                updateNudge = parcel.readInt() != 0,
                title = parcel.readString()!!,
                description = parcel.readString()!!,
                immediate = parcel.readInt() != 0,
                flexible = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AppUpdate?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppUpdate> = Creator()
    }
}
