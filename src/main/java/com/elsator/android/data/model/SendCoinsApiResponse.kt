/*
 * Response that carries an optional User profile on top of BasicResponse. It is made Parcelable by
 * hand: writeToParcel writes a presence flag and then the profile, and CREATOR reads them back in
 * that same order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable

class SendCoinsApiResponse(
    val profile:User? = null
):BasicResponse() {

    // Presence flag (0/1) followed by the profile itself
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the property into a local lets Kotlin smart-cast it to non-null inside the else
        // branch.
        val profile = profile
        if (profile == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            profile.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SendCoinsApiResponse> {
        override fun createFromParcel(parcel: Parcel): SendCoinsApiResponse {
            // The flag is read first, and only a value other than 0 hands the parcel to
            // User.CREATOR. The write order and the read order must therefore stay identical.
            return SendCoinsApiResponse(if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<SendCoinsApiResponse?> {
            return arrayOfNulls(size)
        }
    }


}
