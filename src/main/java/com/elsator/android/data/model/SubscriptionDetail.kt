/*
 * Holds a subscription's validity dates, autopay state and call-to-action texts parsed from
 * snake_case JSON by Moshi or Gson, and carries them across components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must list the twelve fields in the same order with
 * the same encoding. Strings are written directly, the non-null toggleAutopay as a single int, and
 * each nullable Boolean as a presence int followed by a value int. status and type are declared
 * var, so unlike the other fields they can be reassigned after construction.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class SubscriptionDetail(
    @SerializedName("valid_from")
    @Json(name = "valid_from")
    val validFrom: String? = null,
    @SerializedName("valid_till")
    @Json(name = "valid_till")
    val validTill: String? = null,
    @SerializedName("autopay_enabled")
    @Json(name = "autopay_enabled")
    val isAutopayEnabled: Boolean? = null,
    @SerializedName("subscription_id")
    @Json(name = "subscription_id")
    val subscriptionId: String? = null,
    @SerializedName("autopay_status")
    @Json(name = "autopay_status")
    val autopayStatus: String? = null,
    @SerializedName("display_autopay_status")
    @Json(name = "display_autopay_status")
    val displayAutopayStatus: String? = null,
    @SerializedName("autopay_cta")
    @Json(name = "autopay_cta")
    val autopayCta: String? = null,
    @SerializedName("subscription_cta")
    @Json(name = "subscription_cta")
    val editSubscriptionCta: String? = null,
    @SerializedName("toggle_autopay")
    @Json(name = "toggle_autopay")
    val toggleAutopay: Boolean = false,
    @SerializedName("status")
    @Json(name = "status")
    var status: String? = null,
    @SerializedName("type")
    @Json(name = "type")
    var type: String? = null,
    @SerializedName("show_mandate_cancel_flow_for_trial")
    @Json(name = "show_mandate_cancel_flow_for_trial")
    val showAutopayCancel: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.validFrom)
        dest.writeString(this.validTill)
        // A leading 0/1 marks whether each nullable flag is present
        val isAutopayEnabled = this.isAutopayEnabled
        if (isAutopayEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isAutopayEnabled) 1 else 0)
        }
        dest.writeString(this.subscriptionId)
        dest.writeString(this.autopayStatus)
        dest.writeString(this.displayAutopayStatus)
        dest.writeString(this.autopayCta)
        dest.writeString(this.editSubscriptionCta)
        // No presence marker is written here because toggleAutopay cannot be null; on reading, any
        // non-zero int becomes true.
        dest.writeInt(if (this.toggleAutopay) 1 else 0)
        dest.writeString(this.status)
        dest.writeString(this.type)
        val showAutopayCancel = this.showAutopayCancel
        if (showAutopayCancel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (showAutopayCancel) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<SubscriptionDetail> {
        /**
         * Each read consumes the next value written by writeToParcel, so a reordered or missing
         * read shifts every later field. For example, a 0 marker for isAutopayEnabled means no
         * value int follows, while 1 then 0 yields false. The last argument tests its marker the
         * other way round from the third but decodes the same encoding.
         */
        override fun createFromParcel(source: Parcel): SubscriptionDetail = SubscriptionDetail(
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt() != 0,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt() != 0,
            source.readString(),
            source.readString(),
            if (source.readInt() != 0) source.readInt() != 0 else null
        )

        override fun newArray(size: Int): Array<SubscriptionDetail?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionDetail> = Creator()
    }
}
