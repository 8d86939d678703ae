/*
 * Carries a playlist's id and title between Android components as a Parcelable, writing the two
 * fields and reading them back in the same order.
 */
package com.elsator.android.views.explore.userintent.ui

import android.os.Parcel
import android.os.Parcelable

data class IntentPlaylistChildMetadata(
    val id: Int,
    val playlistTitle: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(playlistTitle)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntentPlaylistChildMetadata> =
            object : Parcelable.Creator<IntentPlaylistChildMetadata> {
                override fun createFromParcel(parcel: Parcel) =
                    IntentPlaylistChildMetadata(parcel.readInt(), parcel.readString()!!)

                override fun newArray(size: Int): Array<IntentPlaylistChildMetadata?> =
                    arrayOfNulls(size)
            }
    }
}
