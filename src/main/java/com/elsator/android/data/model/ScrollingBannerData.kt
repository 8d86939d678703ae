/*
 * Banner entry that Moshi or Gson can fill from JSON and that Android can pass through a Parcel.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order. First comes
 * resource with a presence flag, then title, then series with a presence flag, which hands its
 * content off to Series.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScrollingBannerData(
    @SerializedName("resource") @Json(name = "resource")
    var resource: Int? = null,
    @SerializedName("title") @Json(name = "title")
    var title: String? = null,
    @SerializedName("series") @Json(name = "series")
    var series: Series? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A nullable int is written as a flag followed by the value: 7 becomes 1, 7, and null
        // becomes 0 alone.
        resource?.let { dest.writeInt(1); dest.writeInt(it) } ?: dest.writeInt(0)
        dest.writeString(title)
        series?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: dest.writeInt(0)
    }

    class Creator : Parcelable.Creator<ScrollingBannerData> {
        override fun createFromParcel(parcel: Parcel): ScrollingBannerData {
            // Kotlin evaluates named arguments in the order they are written, and this order
            // matches the order that writeToParcel writes the fields.
            return ScrollingBannerData(
                resource = if (parcel.readInt() == 0) null else parcel.readInt(),
                title = parcel.readString(),
                series = if (parcel.readInt() != 0) Series.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<ScrollingBannerData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScrollingBannerData> = Creator()
    }
}
