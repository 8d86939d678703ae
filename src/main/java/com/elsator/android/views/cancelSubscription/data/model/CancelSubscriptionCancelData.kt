/*
 * Holds the texts shown after a cancellation. Gson reads them from JSON, and the class is a
 * Parcelable so it can be passed between Android components. writeToParcel and
 * Creator.createFromParcel each handle five nullable strings in one fixed sequence, so the two
 * must stay in the same order.
 */
package com.elsator.android.views.cancelSubscription.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CancelSubscriptionCancelData(
    @SerializedName("icon") val icon: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("sub_title") val sub_title: String?,
    @SerializedName("bold_sub_title_text") val bold_sub_title_text: String?,
    @SerializedName("display_autopay_status") val display_autopay_status: String?
): Parcelable {

    /**
     * Writes the fields in constructor order; createFromParcel reads them back positionally, so
     * reordering either side silently swaps values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(icon)
        dest.writeString(title)
        dest.writeString(sub_title)
        dest.writeString(bold_sub_title_text)
        dest.writeString(display_autopay_status)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CancelSubscriptionCancelData> {
        override fun createFromParcel(parcel: Parcel): CancelSubscriptionCancelData {
            return CancelSubscriptionCancelData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CancelSubscriptionCancelData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CancelSubscriptionCancelData> = Creator()
    }
}
