/*
 * Holds one payout step parsed by Gson from snake_case JSON keys and makes it Parcelable so it can
 * be passed in a Bundle or Intent. writeToParcel and Creator must keep the same field order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReferAndEarnPayoutStep(
    val title: String? = null,
    @SerializedName("sub_title")
    val subTitle: String? = null,
    val link: String? = null,
    val cta: String? = null,
    @SerializedName("is_selected")
    val isSelected: Boolean = false,
    @SerializedName("is_completed")
    val isCompleted: Boolean = false
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeString(link)
        dest.writeString(cta)
        // Booleans are written as 1 or 0 ints, and any nonzero int reads back as true.
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(if (isCompleted) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ReferAndEarnPayoutStep> {
        override fun createFromParcel(parcel: Parcel): ReferAndEarnPayoutStep {
            // Reads in the order writeToParcel wrote: four strings, then isSelected, then
            // isCompleted. Reordering either side silently swaps values.
            return ReferAndEarnPayoutStep(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ReferAndEarnPayoutStep?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReferAndEarnPayoutStep> = Creator()
    }
}
