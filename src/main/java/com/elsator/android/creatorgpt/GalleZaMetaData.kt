/*
 * Carries the details of a GalleZa screen launch across a Parcel, writing the fields by hand in a
 * fixed order that createFromParcel must read back in exactly the same order.
 */
package com.elsator.android.creatorgpt

import android.os.Parcel
import android.os.Parcelable
import com.elsator.android.views.videoActivity.GalleZaUiState
import kotlinx.parcelize.parcelableCreator

data class GalleZaMetaData(
    val sourceScreen: String,
    val sourceSection: String?,
    val galleZaUiState: GalleZaUiState,
    val selectedPrompt: String?,
    val seriesSlug: String,
    val maxRetryCount: Int,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sourceScreen)
        dest.writeString(sourceSection)
        // The UI state is written inline, not as a nested Parcelable, so it is read back at the
        // same position through its CREATOR.
        galleZaUiState.writeToParcel(dest, flags)
        dest.writeString(selectedPrompt)
        dest.writeString(seriesSlug)
        dest.writeInt(maxRetryCount)
    }
    companion object CREATOR : Parcelable.Creator<GalleZaMetaData> {
        override fun createFromParcel(parcel: Parcel): GalleZaMetaData {
            // The arguments follow the write order; the !! on sourceScreen and seriesSlug holds
            // because both were written from non-null values.
            return GalleZaMetaData(
                parcel.readString()!!,
                parcel.readString(),
                parcelableCreator<GalleZaUiState>().createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<GalleZaMetaData?> {
            return arrayOfNulls(size)
        }
    }
}
