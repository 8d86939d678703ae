/*
 * Request body for payment verification, carrying order and payment ids plus gateway-specific
 * values. It is named for both Gson and Moshi with the same snake_case keys, so either library
 * produces the same JSON. It is also Parcelable: writeToParcel and Creator.createFromParcel must
 * keep the same field order and encoding, or reads go out of step. Nullable numbers and flags are
 * preceded by a presence int, while strings go straight through writeString, which accepts null.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class VerifyPaymentRequestBody(
    @SerializedName("elsator_order_id")
    @Json(name = "elsator_order_id")
    val elsatorOrderId: Int? = null,
    @SerializedName("elsator_payment_id")
    @Json(name = "elsator_payment_id")
    val elsatorPaymentId: Int? = null,
    @SerializedName("payment_gateway")
    @Json(name = "payment_gateway")
    val paymentGateway: String? = null,
    @SerializedName("payment_status")
    @Json(name = "payment_status")
    val paymentStatus: Boolean? = null,
    @SerializedName("razorpay_payment_id")
    @Json(name = "razorpay_payment_id")
    val razorpayPaymentId: String? = null,
    @SerializedName("razorpay_order_id")
    @Json(name = "razorpay_order_id")
    val razorpayOrderId: String? = null,
    @SerializedName("razorpay_signature")
    @Json(name = "razorpay_signature")
    val razorpaySignature: String? = null,
    @SerializedName("juspay_status")
    @Json(name = "juspay_status")
    val juspayStatus: String? = null,
    @SerializedName("razorpay_subscription_id")
    @Json(name = "razorpay_subscription_id")
    val razorpaySubscriptionId: String? = null,
    @SerializedName("google_purchased_token")
    @Json(name = "google_purchased_token")
    val googlePurchasedToken: String? = null,
) : Parcelable {

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null field writes a single 0; a present field writes 1 and then its value, so
        // elsatorOrderId 42 becomes 1, 42.
        if (elsatorOrderId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(elsatorOrderId)
        }
        if (elsatorPaymentId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(elsatorPaymentId)
        }
        dest.writeString(paymentGateway)
        // After its presence flag, the Boolean is stored as 1 or 0 and is read back as true for
        // any nonzero value.
        if (paymentStatus == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (paymentStatus) 1 else 0)
        }
        dest.writeString(razorpayPaymentId)
        dest.writeString(razorpayOrderId)
        dest.writeString(razorpaySignature)
        dest.writeString(juspayStatus)
        dest.writeString(razorpaySubscriptionId)
        dest.writeString(googlePurchasedToken)
    }

    /**
     * The arguments are positional and are read in exactly the order writeToParcel wrote them;
     * each inner readInt runs only when the flag was nonzero.
     */
    class Creator : Parcelable.Creator<VerifyPaymentRequestBody> {
        override fun createFromParcel(parcel: Parcel): VerifyPaymentRequestBody {
            return VerifyPaymentRequestBody(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<VerifyPaymentRequestBody?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VerifyPaymentRequestBody> = Creator()
    }
}
