/*
 * Parcelable holder for a parent playlist's id, title, category slugs and background colour.
 * writeToParcel and CREATOR must handle the four fields in the same order, or reading will
 * misinterpret the data.
 */
package com.elsator.android.views.explore.userintent.ui

import android.os.Parcel
import android.os.Parcelable
import com.elsator.android.data.model.BackgroundColor

data class IntentPlaylistParentMetadata(
    val id: Int,
    val title: String,
    val categorySlugs: List<String>,
    val backgroundColor: BackgroundColor
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeStringList(categorySlugs)
        // writeParcelable writes BackgroundColor's class name and then its own fields, so
        // readParcelable can rebuild it later.
        parcel.writeParcelable(backgroundColor, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntentPlaylistParentMetadata> =
            object : Parcelable.Creator<IntentPlaylistParentMetadata> {
                override fun createFromParcel(parcel: Parcel) = IntentPlaylistParentMetadata(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    parcel.readParcelable(IntentPlaylistParentMetadata::class.java.classLoader)!!
                )

                override fun newArray(size: Int): Array<IntentPlaylistParentMetadata?> =
                    arrayOfNulls(size)
            }
    }
}
