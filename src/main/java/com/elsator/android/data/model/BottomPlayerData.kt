/*
 * Carries the state of a bottom media player: a series, its video units, the selected index, a
 * seek position and whether playback is on. It is mapped from JSON through the Moshi and Gson
 * annotations and passed between components in a hand-written Parcel format. writeToParcel and
 * Creator.createFromParcel must match step by step, since any mismatch shifts every later read.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class BottomPlayerData(

    @Json(name = "series")
    @SerializedName("series")
    var series: Series? = null,

    @Json(name = "units")
    @SerializedName("units")
    var units: List<VideoContentUnit>? = null,

    @Json(name = "current_item")
    @SerializedName("current_item")
    var currentItem: Int = 0,

    @Json(name = "video_seek_position")
    @SerializedName("video_seek_position")
    var videoSeekPosition: Long = 0,

    @Json(name = "is_playing")
    @SerializedName("is_playing")
    var isPlaying: Boolean = false

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable field is preceded by a 1 or 0 presence int. The series and each unit then
     * write their own fields inline.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (series == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            series?.writeToParcel(dest, flags)
        }
        if (units == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // The list is written as its size followed by each unit. For example, two units give
            // 1, 2 and then the data of both units.
            dest.writeInt(units!!.size)
            for (u in units!!) u.writeToParcel(dest, flags)
        }
        dest.writeInt(currentItem)
        dest.writeLong(videoSeekPosition)
        dest.writeInt(if (isPlaying) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BottomPlayerData> = Creator()
    }

    class Creator : Parcelable.Creator<BottomPlayerData> {
        override fun createFromParcel(source: Parcel): BottomPlayerData {
            // Series.CREATOR must consume exactly what series.writeToParcel wrote, or currentItem
            // and the fields after it are read from the wrong position.
            val series: Series? = if (source.readInt() == 0) null
            else Series.CREATOR.createFromParcel(source)
            var units: ArrayList<VideoContentUnit>? = null
            // A zero flag leaves units null rather than empty, so a null list and an empty list
            // stay distinct across the round trip.
            if (source.readInt() != 0) {
                val size = source.readInt()
                units = ArrayList(size)
                for (i in 0 until size) {
                    // The creator comes from parcelize on each pass and must read exactly what
                    // VideoContentUnit.writeToParcel wrote.
                    val u = parcelableCreator<VideoContentUnit>().createFromParcel(source)
                    units.add(u)
                }
            }
            val currentItem = source.readInt()
            val videoSeekPosition = source.readLong()
            val isPlaying = source.readInt() != 0

            return BottomPlayerData(
                series, units, currentItem, videoSeekPosition, isPlaying
            )
        }

        override fun newArray(size: Int): Array<BottomPlayerData?> {
            return arrayOfNulls(size)
        }

    }

}
