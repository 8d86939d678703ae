/*
 * Parcelable Gson model with an optional series list read from "series_list" and five nullable
 * strings. writeToParcel writes the list as a flag, a count and each Series, then writes the
 * strings in a fixed order. CREATOR reads the list first and the strings afterwards in that same
 * order, so the two methods must change together.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TodayItem(
    @SerializedName("series_list") val seriesList: ArrayList<Series>?,
    val type: String?,
    val description: String?,
    val cta: String?,
    val image: String?,
    val title: String?
) : BasicResponse() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag (0/1), then the series count and each series
        val seriesList = seriesList
        if (seriesList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(seriesList.size)
            for (series in seriesList) {
                series.writeToParcel(parcel, flags)
            }
        }
        // The strings follow the list in the order type, description, cta, image, title;
        // writeString accepts null values.
        parcel.writeString(type)
        parcel.writeString(description)
        parcel.writeString(cta)
        parcel.writeString(image)
        parcel.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<TodayItem> {
        override fun createFromParcel(parcel: Parcel): TodayItem {
            val seriesList = if (parcel.readInt() == 0) {
                null
            } else {
                // Example: a list of two series is written as 1, 2 and then both series. Here size
                // reads 2, and the loop reads two Series.
                val size = parcel.readInt()
                val list = ArrayList<Series>(size)
                repeat(size) { list.add(Series.CREATOR.createFromParcel(parcel)) }
                list
            }
            // Arguments are evaluated left to right, so the five readString calls fill type,
            // description, cta, image and title in write order. Reordering either side shifts
            // every value.
            return TodayItem(
                seriesList,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TodayItem?> {
            return arrayOfNulls(size)
        }
    }

}
