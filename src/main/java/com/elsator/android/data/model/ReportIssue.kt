/*
 * Holds a selectable report issue that Moshi reads through its generated adapter and Gson through
 * @SerializedName keys. It writes itself to a Parcel in the order id, title, slug, selected, and
 * createFromParcel reads it back in the same order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportIssue(
    @SerializedName("id") @Json(name = "id") val id: Int,
    @SerializedName("title") @Json(name = "title") val title: String,
    @SerializedName("slug") @Json(name = "slug") val slug: String,
    @SerializedName("selected") @Json(name = "selected") var selected: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(slug)
        parcel.writeInt(if (selected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ReportIssue> {
        override fun createFromParcel(parcel: Parcel): ReportIssue {
            // The !! calls rely on writeToParcel having written non-null title and slug, and
            // selected comes back from 1 or 0.
            return ReportIssue(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ReportIssue?> {
            return arrayOfNulls(size)
        }
    }
}
