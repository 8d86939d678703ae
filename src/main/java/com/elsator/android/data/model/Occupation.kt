/*
 * Holds an occupation's id, title, optional color and a mutable selection flag, readable by Moshi
 * and Gson under snake-case keys, and writes itself to an Android Parcel by hand through
 * writeToParcel and its Creator.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Occupation(
    @Json(name = "id") @SerializedName("id")
    val id: String,
    @Json(name = "title") @SerializedName("title")
    val title: String,
    val color: Int?,
    @Json(name = "is_selected") @SerializedName("is_selected")
    var isSelected: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(destination: Parcel, flags: Int) {
        destination.writeString(id)
        destination.writeString(title)
        // A leading 0/1 marks whether the nullable color follows.
        if (color == null) destination.writeInt(0) else {
            destination.writeInt(1)
            destination.writeInt(color)
        }
        // The Boolean is stored as an int, 1 for true and 0 for false.
        destination.writeInt(if (isSelected) 1 else 0)
    }

    class Creator : Parcelable.Creator<Occupation> {
        /**
         * Reads the fields in exactly the order writeToParcel wrote them; !! throws if id or title
         * comes back null.
         */
        override fun createFromParcel(parcel: Parcel): Occupation {
            return Occupation(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                color = if (parcel.readInt() == 0) null else parcel.readInt(),
                isSelected = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<Occupation?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Occupation> = Creator()
    }
}
