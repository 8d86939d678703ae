/*
 * Carries one sponsor call-to-action and parcels it by hand. writeToParcel writes the four strings
 * and then seriesId, and CREATOR reads them back in that order into the primary constructor. The
 * four-argument constructor fills seriesId with null.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A sponsor's call-to-action shown with a series. BrandCTAJsonAdapter reads all five fields;
 * KotshiBrandCTAJsonAdapter reads the first four, through the secondary constructor.
 */
@JsonClass(generateAdapter = true)
data class BrandCTA(
    @Json(name = "icon_url") @SerializedName("icon_url") val iconUrl: String? = null,
    @Json(name = "cta") @SerializedName("cta") val cta: String? = null,
    @Json(name = "link") @SerializedName("link") val link: String? = null,
    @Json(name = "cta_icon") @SerializedName("cta_icon") val ctaIcon: String? = null,
    @Json(name = "series_id") @SerializedName("series_id") val seriesId: Int? = null
) : Parcelable {

    constructor(
        iconUrl: String? = null,
        cta: String? = null,
        link: String? = null,
        ctaIcon: String? = null
    ) : this(iconUrl, cta, link, ctaIcon, null)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(iconUrl)
        dest.writeString(cta)
        dest.writeString(link)
        dest.writeString(ctaIcon)
        // writeValue tags the value with its type, so a null seriesId survives the parcel.
        // readValue in createFromParcel gives back an Int or null.
        dest.writeValue(seriesId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BrandCTA> = object : Parcelable.Creator<BrandCTA> {
            // The reads must stay in writeToParcel's order; for example, swapping link and ctaIcon
            // on one side would swap their values on the way back.
            override fun createFromParcel(parcel: Parcel): BrandCTA = BrandCTA(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(Int::class.java.classLoader) as Int?
            )

            override fun newArray(size: Int): Array<BrandCTA?> = arrayOfNulls(size)
        }
    }
}
