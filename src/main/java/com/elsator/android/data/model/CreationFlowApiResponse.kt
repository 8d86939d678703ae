/*
 * Response holding an optional list of Series, parcelled as a presence flag and then the size and
 * each Series in order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable

class CreationFlowApiResponse(
    val items: ArrayList<Series>? = null
) : BasicResponse() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val items = items
        // A null list writes just 0, while an empty list writes 1 and 0, so the reader gets back
        // an empty list rather than null.
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CreationFlowApiResponse> {
        override fun createFromParcel(parcel: Parcel): CreationFlowApiResponse {
            var items: ArrayList<Series>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                items = ArrayList(size)
                for (i in 0 until size) {
                    // Each element is rebuilt by Series.CREATOR, which must consume exactly what
                    // Series.writeToParcel wrote.
                    items.add(Series.CREATOR.createFromParcel(parcel))
                }
            }
            return CreationFlowApiResponse(
                items
            )
        }

        override fun newArray(size: Int): Array<CreationFlowApiResponse?> {
            return arrayOfNulls(size)
        }
    }
}
