/*
 * Holds a prompt's title, subtitle, call-to-action text, a list of interest categories and a
 * selection limit, read from snake_case JSON keys through Moshi or Gson names. It also flattens
 * all of this into an Android Parcel. writeToParcel and Creator.createFromParcel must agree on a
 * single field order. The category list is nested by calling each InterestCategory's own
 * writeToParcel and CREATOR.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so JSON missing any key still yields an instance, and
 * maximumAllowedSelections falls back to 1.
 */
@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class InterestCategoriesResponse(
    @SerializedName("title") @Json(name = "title") val title: String? = null,
    @SerializedName("subtitle") @Json(name = "subtitle") val subtitle: String? = null,
    @SerializedName("cta_text") @Json(name = "cta_text") val ctaText: String? = null,
    @SerializedName("onboarding_categories") @Json(name = "onboarding_categories") val categories: List<InterestCategory>? = null,
    @SerializedName("maximum_allowed_selections") @Json(name = "maximum_allowed_selections") val maximumAllowedSelections: Int = 1
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes three strings, then the list block, then the limit, in exactly the order
     * createFromParcel reads them. Changing one side without the other shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(ctaText)
        if (categories != null) {
            // Presence flag, then size, then each category
            dest.writeInt(1)
            dest.writeInt(categories.size)
            for (category in categories) {
                // Each category writes its fields inline, with no null marker or class tag, so the
                // elements must be read back with InterestCategory.CREATOR.
                category.writeToParcel(dest, flags)
            }
        } else {
            // A lone 0 flag stands for a null list, while an empty list writes 1 and then a size
            // of 0, so null and empty stay distinct after a round trip.
            dest.writeInt(0)
        }
        dest.writeInt(maximumAllowedSelections)
    }

    class Creator : Parcelable.Creator<InterestCategoriesResponse> {
        override fun createFromParcel(parcel: Parcel): InterestCategoriesResponse {
            // Kotlin evaluates constructor arguments left to right, so these reads follow the
            // write order.
            return InterestCategoriesResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<InterestCategory>(size)
                    for (i in 0 until size) {
                        list.add(InterestCategory.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<InterestCategoriesResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InterestCategoriesResponse> = Creator()
    }
}
