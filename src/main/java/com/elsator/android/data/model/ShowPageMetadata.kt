/*
 * Holds the three string criteria attached to a show page. It can be read from JSON by Moshi
 * through the generated ShowPageMetadataJsonAdapter and by Gson, and passed between Android
 * components as a Parcel written and read as three strings in one fixed order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Metadata information for the show page. */
@JsonClass(generateAdapter = true)
data class ShowPageMetadata(
    /** Source of the show page. */
    @Json(name = "source")
    @SerializedName("source")
    val source: String,

    /** Order by criteria. */
    @Json(name = "orderBy")
    @SerializedName("orderBy")
    val orderBy: String,

    /** Filter by criteria. */
    @Json(name = "filterBy")
    @SerializedName("filterBy")
    val filterBy: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order source, orderBy, filterBy must match the reads in createFromParcel.
        listOf(source, orderBy, filterBy).forEach(dest::writeString)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ShowPageMetadata> {
        override fun createFromParcel(parcel: Parcel): ShowPageMetadata {
            // Reads in write order, and each !! turns a null string into a NullPointerException.
            return ShowPageMetadata(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ShowPageMetadata?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ShowPageMetadata> = Creator()
    }
}
