/*
 * Holds one daily streak entry, filled from JSON through the Gson field names and passed between
 * Android components as a Parcelable. writeToParcel and CREATOR must handle the fields in the same
 * order, since a parcel carries no field names and a mismatch would shift every later value.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DailyStreak(
    var id: Int? = null,
    var title: String? = null,
    val slug: String? = null,
    @SerializedName("duration_s") var duration: Long? = null,
    @SerializedName("n_series") var nSeries: Int? = null,
    @SerializedName("display_duration") var displayDuration: String? = null,
    @SerializedName("is_selected") var isSelected: Boolean = false,
    @SerializedName("n_series_completed") var nSeriesCompleted: Int? = null,
    val date: String? = null

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DailyStreak> = object : Parcelable.Creator<DailyStreak> {
            // Each nullable number is read as a flag int first, 0 meaning null, and only then its
            // value, matching writeToParcel; for example a null duration takes one int, while a
            // duration of 90 takes a flag 1 followed by the long 90.
            override fun createFromParcel(source: Parcel): DailyStreak = DailyStreak(
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readLong(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
            )

            override fun newArray(size: Int): Array<DailyStreak?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The flag lets the reader tell null from a real 0; without it a missing id and an id of 0
        // would read back the same.
        writeInt(if(id == null) 0 else 1)
        if (id != null)
            writeInt(id!!)
        writeString(title)
        writeString(slug)
        writeInt(if(duration == null) 0 else 1)
        if (duration != null)
            writeLong(duration!!)
        writeInt(if(nSeries == null) 0 else 1)
        if (nSeries != null)
            writeInt(nSeries!!)
        writeString(displayDuration)
        // The boolean is stored as an int, and the reader treats any nonzero value as true.
        writeInt((if (isSelected) 1 else 0))
        writeInt(if(nSeriesCompleted == null) 0 else 1)
        if (nSeriesCompleted != null)
            writeInt(nSeriesCompleted!!)
        writeString(date)
    }
}
