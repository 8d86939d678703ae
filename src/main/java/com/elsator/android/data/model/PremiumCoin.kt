/*
 * Holds a coin package with an optional id, title and two optional prices, a coin count that
 * defaults to 0 and a popularity flag that defaults to false. It is mapped to JSON for Moshi and
 * Gson and parcelled by hand. Each nullable Int is written as a presence flag, followed by the
 * value only when one exists. The creator reads the flag first and then reads a value only if the
 * flag is set, so both sides must follow the same sequence of fields.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PremiumCoin(
    val id: Int? = null,
    val title: String? = null,
    @Json(name = "original_price") @SerializedName("original_price") val originalPrice: Int? = null,
    @Json(name = "n_coins") @SerializedName("n_coins") val nCoins: Int = 0,
    @Json(name = "discounted_price") @SerializedName("discounted_price") val discountedPrice: Int? = null,
    @Json(name = "is_popular") @SerializedName("is_popular") val isPopular: Boolean = false
): Parcelable {
    class Creator : Parcelable.Creator<PremiumCoin> {
        override fun createFromParcel(parcel: Parcel): PremiumCoin {
            // Field order mirrors writeToParcel: id, title, original price, coin count, discounted
            // price, popular flag.
            return PremiumCoin(
                parcel.readInt().let {
                    // A flag of 0 returns null without reading further. For example, a null id
                    // occupies one int (0), while id 7 occupies two (1, then 7).
                    if (it == 0)
                        null
                    else
                        parcel.readInt()
                },
                parcel.readString(),
                parcel.readInt().let {
                    if (it == 0)
                        null
                    else
                        parcel.readInt()
                },
                parcel.readInt(),
                parcel.readInt().let {
                    if (it == 0)
                        null
                    else
                        parcel.readInt()
                },
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PremiumCoin?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PremiumCoin> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id as Int)
        }
        // writeString accepts a null title, and readString returns it as null, so title needs no
        // separate flag.
        dest.writeString(title)
        if (originalPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(originalPrice as Int)
        }
        // nCoins is non-null, so it is written bare with no presence flag.
        dest.writeInt(nCoins)
        if (discountedPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(discountedPrice as Int)
        }
        // The boolean goes into the parcel as 1 or 0; the reader treats any non-zero int as true.
        dest.writeInt(if (isPopular) 1 else 0)
    }
}
