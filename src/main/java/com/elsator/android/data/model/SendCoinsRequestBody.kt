/*
 * Request body for sending coins. It holds a coin count and a target id, serialized to JSON as
 * "n_coins" and "user_id" and to a Parcel as two ints. Both values default to zero.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

open class SendCoinsRequestBody(
    @SerializedName("n_coins")
    val nCoins: Int = 0,

    @SerializedName("user_id")
    val creatorId: Int = 0
): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(nCoins)
        dest.writeInt(creatorId)
    }

    /**
     * The parcel holds only ints and no file descriptors, so no special content flags are
     * reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SendCoinsRequestBody> {
        override fun createFromParcel(parcel: Parcel): SendCoinsRequestBody {
            // Arguments are evaluated left to right, so the first int read becomes nCoins and the
            // second becomes creatorId. This matches the order used in writeToParcel.
            return SendCoinsRequestBody(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<SendCoinsRequestBody?> {
            return arrayOfNulls(size)
        }
    }

}
