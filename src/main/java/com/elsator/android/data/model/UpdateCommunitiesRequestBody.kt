/*
 * Lets UpdateCommunitiesRequestBody travel in an Android Parcel. writeToParcel stores a null flag,
 * then the size and each Int. Creator reads the same ints back in the same order to rebuild the
 * list. CREATOR exposes that Creator where Android looks it up.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
open class UpdateCommunitiesRequestBody(
    val communities: ArrayList<Int>? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Format: 0 for null; otherwise 1, then the size, then the elements. An empty list writes
        // 1 and 0, and it reads back as an empty list, not null.
        if (communities == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(communities.size)
            for (element in communities) {
                parcel.writeInt(element)
            }
        }
    }

    class Creator : Parcelable.Creator<UpdateCommunitiesRequestBody> {
        override fun createFromParcel(parcel: Parcel): UpdateCommunitiesRequestBody {
            return UpdateCommunitiesRequestBody(
                communities = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<Int>(size).apply {
                        for (i in 0 until size) {
                            add(parcel.readInt())
                        }
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<UpdateCommunitiesRequestBody?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateCommunitiesRequestBody> = Creator()
    }
}
