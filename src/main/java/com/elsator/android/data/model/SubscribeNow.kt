/*
 * Holds a subscription offer's title and percentage text as two nullable strings, mapped from the
 * JSON keys "title" and "percentage" for both Moshi and Gson. writeToParcel flattens them into an
 * Android Parcel and CREATOR rebuilds them, so the two must agree on field order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscribeNow(
    @Json(name = "title")
    @SerializedName("title") val subscribeAt: String? = null,
    @Json(name = "percentage")
    @SerializedName("percentage") val percentageOff: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes subscribeAt before percentageOff, and createFromParcel reads them in that order, so
     * swapping either side swaps the values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(subscribeAt)
        dest.writeString(percentageOff)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubscribeNow> {
            override fun createFromParcel(parcel: Parcel): SubscribeNow {
                return SubscribeNow(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<SubscribeNow?> {
                return arrayOfNulls(size)
            }
        }
    }
}
