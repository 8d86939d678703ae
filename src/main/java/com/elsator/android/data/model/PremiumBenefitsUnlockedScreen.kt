/*
 * Carries two HighLightedText values and two non-null strings, bound to JSON keys for both Moshi
 * and Gson, and moves them between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel have to agree on one field order: title, banner image, cta,
 * description. Any change to the properties needs the same change on both sides, or reads will
 * land on the wrong fields.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class PremiumBenefitsUnlockedScreen(
    @Json(name = "title") @SerializedName("title") val title: HighLightedText,
    @Json(name = "banner_image") @SerializedName("banner_image") val bannerImage: String,
    @Json(name = "cta") @SerializedName("cta") val cta: String,
    @Json(name = "description") @SerializedName("description") val description: HighLightedText
): Parcelable {
    /**
     * Rebuilds an instance by reading the parcel in exactly the order writeToParcel wrote it; each
     * HighLightedText is read through the creator that parcelize resolves for that type.
     */
    class Creator : Parcelable.Creator<PremiumBenefitsUnlockedScreen> {
        override fun createFromParcel(parcel: Parcel): PremiumBenefitsUnlockedScreen {
            // The two strings read with !! throw NullPointerException if the parcel holds a null
            // string at that position, so the parcel must come from writeToParcel.
            return PremiumBenefitsUnlockedScreen(
                parcelableCreator<HighLightedText>().createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcelableCreator<HighLightedText>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PremiumBenefitsUnlockedScreen?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PremiumBenefitsUnlockedScreen> = Creator()
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each HighLightedText writes itself inline, so createFromParcel must read it back at the
        // same position.
        title.writeToParcel(dest, flags)
        dest.writeString(bannerImage)
        dest.writeString(cta)
        description.writeToParcel(dest, flags)
    }
}
