/*
 * Carries a title and an optional list of Workshop entries across Android Parcel boundaries. The
 * Parcel constructor must read values in exactly the order writeToParcel writes them: title,
 * presence flag, size, then each item. CREATOR is the entry point the platform uses to rebuild
 * instances.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable

data class WorkshopItems(
    val title: String? = null,
    val workshops: ArrayList<Workshop>? = null
) : Parcelable {
    // The list is preceded by a presence flag (1/0) and, if present, its size.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            ArrayList<Workshop>(size).apply {
                repeat(size) {
                    // Each item is read with this class's class loader, and the count comes from
                    // the size read just before.
                    add(parcel.readParcelable<Workshop>(WorkshopItems::class.java.classLoader) as Workshop)
                }
            }
        } else {
            null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        if (workshops != null) {
            parcel.writeInt(1)
            // The size is written before the items so the reader knows how many to read. An empty
            // list writes 1 then 0 and reads back as an empty list, not null.
            parcel.writeInt(workshops.size)
            for (workshop in workshops) {
                parcel.writeParcelable(workshop, flags)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WorkshopItems> {
        override fun createFromParcel(parcel: Parcel): WorkshopItems {
            return WorkshopItems(parcel)
        }

        override fun newArray(size: Int): Array<WorkshopItems?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkshopItems> = Creator()
    }
}
