/*
 * `Renewal` carries title, call-to-action, plan, type, amount, price and offer fields, mapped from
 * JSON by Moshi or Gson names, and implements `Parcelable`. Strings are written directly, since
 * `writeString` accepts null. The plan and the three `Int?` prices get an int presence flag before
 * their data. `Creator` rebuilds the object by reading fields positionally in constructor
 * parameter order, which must match the write order exactly.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Renewal(

    @Json(name = "title")
    @SerializedName("title")
    var title: String? = null,

    @Json(name = "cta")
    @SerializedName("cta")
    var cta: String? = null,

    @Json(name = "plan")
    @SerializedName("plan")
    var plan: PremiumItemPlan? = null,

    @Json(name = "type")
    @SerializedName("type")
    var type: String?,

    @Json(name = "amount")
    @SerializedName("amount")
    var amount: String? = null,

    @Json(name = "original_price")
    @SerializedName("original_price")
    val originalPrice: Int? = null,

    @Json(name = "discounted_price")
    @SerializedName("discounted_price")
    val discountedPrice: Int? = null,

    @Json(name = "discount_percentage")
    @SerializedName("discount_percentage")
    val discountPercentage: Int? = null,

    @Json(name = "sub_title")
    @SerializedName("sub_title")
    var subTitle: String? = null,

    @Json(name = "price_text")
    @SerializedName("price_text")
    var priceText: String? = null,

    @Json(name = "offer_text")
    @SerializedName("offer_text")
    val offerText: String? = null
) : Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(cta)

        // `plan` is a `var`, so it is copied to a local, letting the null check smart-cast and the
        // written value stay the one that was checked.
        val plan = this.plan
        if (plan == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            plan.writeToParcel(parcel, flags)
        }

        parcel.writeString(type)
        parcel.writeString(amount)

        // The prices are `val`s, so they smart-cast directly; for example, a `discountedPrice` of
        // 499 writes 1 then 499, while null writes only 0.
        if (originalPrice == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(originalPrice)
        }

        if (discountedPrice == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(discountedPrice)
        }

        if (discountPercentage == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(discountPercentage)
        }

        // The trailing strings come last on both sides; a new field must be written and read at
        // the same position.
        parcel.writeString(subTitle)
        parcel.writeString(priceText)
        parcel.writeString(offerText)
    }

    class Creator : Parcelable.Creator<Renewal> {
        override fun createFromParcel(parcel: Parcel): Renewal {
            // Arguments are positional: title, cta, plan, type, amount, the three prices,
            // subTitle, priceText and offerText, each read lining up with a write above.
            return Renewal(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let {
                    if (it == 0) null else PremiumItemPlan.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Renewal?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Renewal> = Creator()
    }
}
