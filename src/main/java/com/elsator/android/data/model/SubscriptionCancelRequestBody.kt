/*
 * Holds the three optional fields of a subscription-cancel request, maps them to snake_case JSON
 * keys for both Moshi and Gson, and carries them between components as a Parcelable. writeToParcel
 * writes the two strings and then the confirm flag, and Creator reads them back in exactly that
 * order, so the two must change together.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class SubscriptionCancelRequestBody(
    @SerializedName("subscription_id")
    @Json(name = "subscription_id")
    val subscriptionId: String? = null,
    @SerializedName("cancel_mandate_reason")
    @Json(name = "cancel_mandate_reason")
    val cancelMandateReason: String? = null,
    @SerializedName("confirm")
    @Json(name = "confirm")
    val confirm: Boolean? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.subscriptionId)
        dest.writeString(this.cancelMandateReason)
        // A leading 0/1 marks whether the nullable flag is present
        val confirm = this.confirm
        if (confirm == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (confirm) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<SubscriptionCancelRequestBody> {
        /**
         * The first int read is the presence marker: 0 gives null, and anything else means the
         * next int is the value, so true travels as 1,1 and false as 1,0.
         */
        override fun createFromParcel(parcel: Parcel) = SubscriptionCancelRequestBody(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<SubscriptionCancelRequestBody?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionCancelRequestBody> = Creator()
    }
}
