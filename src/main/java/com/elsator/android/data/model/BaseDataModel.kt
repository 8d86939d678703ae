/*
 * Shared model for an id, title and slug, parcelled as an int followed by two strings in that
 * order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable

open class BaseDataModel (
    val id: Int,
    val title: String,
    val slug: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(slug)
    }

    companion object CREATOR : Parcelable.Creator<BaseDataModel> {
        override fun createFromParcel(parcel: Parcel): BaseDataModel {
            return BaseDataModel(
                id = parcel.readInt(),
                title = parcel.readString()!!,
                slug = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BaseDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
