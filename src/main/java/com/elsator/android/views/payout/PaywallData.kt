/*
 * Carries a single flag through a Parcel, written as the int 1 or 0 and read back as true for any
 * non-zero value.
 */
package com.elsator.android.views.payout

import android.os.Parcel
import android.os.Parcelable

data class PaywallData(val showDefaultTrackOnboarding: Boolean) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (showDefaultTrackOnboarding) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class PaywallDataCreator : Parcelable.Creator<PaywallData> {
        override fun createFromParcel(parcel: Parcel) = PaywallData(parcel.readInt() != 0)

        override fun newArray(size: Int) = arrayOfNulls<PaywallData>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism looks
         * up by that name.
         */
        @JvmField
        val CREATOR = PaywallDataCreator()
    }
}
