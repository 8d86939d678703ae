/*
 * Holds an image URL and a start and end color as optional strings. These are read from snake_case
 * JSON keys by Moshi or Gson, and the class is passed between Android components as a Parcelable.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class TileIcon(
    @SerializedName("image_url")
    @Json(name = "image_url")
    val imageUrl: String? = null,
    @SerializedName("start_color")
    @Json(name = "start_color")
    val startColor: String? = null,
    @SerializedName("end_color")
    @Json(name = "end_color")
    val endColor: String? = null
) : Parcelable {
    /**
     * The order of these writes must match the positional reads in createFromParcel, or the URL
     * and colors end up swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(startColor)
        parcel.writeString(endColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TileIcon> {
        /**
         * Reads the fields in writeToParcel's order.
         */
        override fun createFromParcel(parcel: Parcel): TileIcon {
            return TileIcon(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TileIcon?> {
            return arrayOfNulls(size)
        }
    }
}
