/*
 * Wraps the cancellation call's status and its optional result data, and is parcelled so it can be
 * handed between Android components. The nested data is written inline after a presence flag. The
 * Creator here therefore reads that flag and then hands the same parcel to
 * CancelSubscriptionCancelData.CREATOR.
 */
package com.elsator.android.views.cancelSubscription.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CancelSubscriptionCancelResponse(
    @SerializedName("status") val status: String,
    @SerializedName("data") val data: CancelSubscriptionCancelData? = null
): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        // The 0/1 flag tells the reader whether data follows; without it an absent object could
        // not be told from following bytes.
        if (data == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CancelSubscriptionCancelResponse> {
        override fun createFromParcel(parcel: Parcel): CancelSubscriptionCancelResponse {
            return CancelSubscriptionCancelResponse(
                parcel.readString()!!,
                parcel.readInt().let {
                    if (it == 0)
                        null
                    else
                        CancelSubscriptionCancelData.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<CancelSubscriptionCancelResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CancelSubscriptionCancelResponse> = Creator()
    }
}
