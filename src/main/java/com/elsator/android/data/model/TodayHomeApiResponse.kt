/*
 * Response holding an optional list of TodayItem, parcelled by hand. writeToParcel flattens the
 * list into a presence flag, a count and then each item. CREATOR reads the values back in that
 * order and delegates each item to TodayItem.CREATOR.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable

class TodayHomeApiResponse(
    val items: ArrayList<TodayItem>? = null
): BasicResponse(){

    // Presence flag (0/1), then the item count and each item
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val items = items
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count tells the reader how many items to rebuild. An empty list writes 1 then 0
            // and reads back as an empty list, not as null.
            parcel.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<TodayHomeApiResponse> {
        override fun createFromParcel(parcel: Parcel): TodayHomeApiResponse {
            val items = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<TodayItem>(size)
                // Each TodayItem read consumes exactly the fields that item wrote, so the next
                // read begins at the following item.
                repeat(size) { list.add(TodayItem.CREATOR.createFromParcel(parcel)) }
                list
            }
            return TodayHomeApiResponse(items)
        }

        override fun newArray(size: Int): Array<TodayHomeApiResponse?> {
            return arrayOfNulls(size)
        }
    }

}
