/*
 * Value type with an optional image and title, parcelled as two nullable strings. createFromParcel
 * passes them by position, so image must be read before title to match writeToParcel.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable

data class CreationFlow(
    val image: String? = null,
    val title: String? = null,
)  : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreationFlow> {
        override fun createFromParcel(parcel: Parcel): CreationFlow {
            return CreationFlow(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CreationFlow?> {
            return arrayOfNulls(size)
        }
    }
}
