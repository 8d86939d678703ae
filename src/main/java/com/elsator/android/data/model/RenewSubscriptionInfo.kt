/*
 * Holds three optional payloads, two `CommonDataItem` values under "strip" and "popup" and a
 * `PremiumItemPlan` under "plan", that can be read from JSON by Moshi or Gson and passed between
 * Android components as a `Parcelable`. `writeToParcel` writes each field as an int presence flag
 * followed by the nested item's own data. `Creator.createFromParcel` reads them back in the same
 * strip, popup, plan order, so the two methods must change together.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RenewSubscriptionInfo(

    @Json(name = "strip")
    @SerializedName("strip")
    val strip: CommonDataItem? = null,

    @Json(name = "popup")
    @SerializedName("popup")
    val popup: CommonDataItem? = null,

    @Json(name = "plan")
    @SerializedName("plan")
    val plan: PremiumItemPlan? = null

) : Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A lone 0 marks a null field and nothing more is written for it; otherwise 1 precedes the
        // nested item's data.
        if (strip == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            strip.writeToParcel(parcel, flags)
        }

        if (popup == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            popup.writeToParcel(parcel, flags)
        }

        if (plan == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            plan.writeToParcel(parcel, flags)
        }
    }

    // Reads one flag per field; a nonzero flag makes the nested creator consume that item's data
    // next, so a reordering on either side misaligns every later field.
    class Creator : Parcelable.Creator<RenewSubscriptionInfo> {
        override fun createFromParcel(parcel: Parcel): RenewSubscriptionInfo {
            return RenewSubscriptionInfo(
                parcel.readInt().let {
                    if (it == 0) null else CommonDataItem.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt().let {
                    if (it == 0) null else CommonDataItem.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt().let {
                    if (it == 0) null else PremiumItemPlan.CREATOR.createFromParcel(parcel)
                },
            )
        }

        /**
         * Slots start as null for the framework to fill.
         */
        override fun newArray(size: Int): Array<RenewSubscriptionInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RenewSubscriptionInfo> = Creator()
    }
}
