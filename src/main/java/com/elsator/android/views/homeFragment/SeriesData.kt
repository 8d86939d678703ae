/*
 * Holds one slider entry (title, description, uri and image). It can be read from JSON under both
 * Gson and Moshi names and passed between Android components as a Parcelable.
 */
package com.elsator.android.views.homeFragment

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class SeriesData(
        @SerializedName("title") @Expose @Json(name = "title") val title: String? = null,
        @SerializedName("description") @Expose @Json(name = "description") val description: String? = null,
        @SerializedName("uri") @Expose @Json(name = "uri") val uri: String? = null,
        @SerializedName("image") @Expose @Json(name = "image") val image: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the four strings in a fixed order that createFromParcel reads back, so changing the
     * order on one side swaps fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(description)
        writeString(uri)
        writeString(image)
    }

    companion object {
        /**
         * Exposed as a static field because Android looks up a Parcelable's creator by the CREATOR
         * name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SeriesData> = SeriesDataCreator()
    }

    class SeriesDataCreator : Parcelable.Creator<SeriesData> {
        /**
         * Reads title, description, uri and image in that order; a null string written by
         * writeString comes back as null.
         */
        override fun createFromParcel(source: Parcel) = SeriesData(source.readString(),
                source.readString(), source.readString(), source.readString())

        override fun newArray(size: Int) = arrayOfNulls<SeriesData?>(size)
    }
}
