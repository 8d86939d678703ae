/*
 * Wraps an optional list of PremiumCoin parsed by Moshi or Gson. It parcels the list as a presence
 * flag, then the count, then each coin written by itself, and reads the coins back through
 * PremiumCoin.CREATOR in the same order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class CoinsApiResponse(
    @Json(name = "premium_coins")
    @SerializedName("premium_coins")
    val premiumCoins: List<PremiumCoin>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        premiumCoins?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)
    }

    class Creator : Parcelable.Creator<CoinsApiResponse> {
        override fun createFromParcel(parcel: Parcel): CoinsApiResponse {
            return CoinsApiResponse(
                parcel.readInt().let {
                    // An empty list round-trips as flag 1 and count 0, so it stays distinct from
                    // null; the list read back is a new mutable list.
                    if (it == 0) null else mutableListOf<PremiumCoin>().apply {
                        repeat(parcel.readInt()) {
                            add(PremiumCoin.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<CoinsApiResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoinsApiResponse> = Creator()
    }
}
