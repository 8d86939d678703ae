/*
 * Holds banner and offer data read from JSON under snake_case keys, mapped by both Moshi and Gson
 * annotations, and passes it between Android components as a Parcelable. Every field has a null or
 * 0 default, so partial payloads still construct. A Parcel has no field names, so writeToParcel
 * and Creator.createFromParcel must handle fields in exactly the same order. The banner list is
 * framed by a presence flag and a count.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class BannerData(
    @Json(name = "package") @SerializedName("package") val userPackage: String? = null,
    @Json(name = "expiry") @SerializedName("expiry") val expiry: String? = null,
    @Json(name = "offer_text") @SerializedName("offer_text") val offerText: String? = null,
    @Json(name = "banner_list") @SerializedName("banner_list") val banners: List<PostPreExpiryBanner>? = null,
    @Json(name = "banner_video") @SerializedName("banner_video") val bannerVideo: String? = null,
    @Json(name = "banner_video_duration_s") @SerializedName("banner_video_duration_s") val bannerVideoDurationS: Long = 0,
    @Json(name = "image_url") @SerializedName("image_url") val imageUrl: String? = null,
    @Json(name = "sub_title") @SerializedName("sub_title") val subTitle: String? = null,
    @Json(name = "title") @SerializedName("title") val title: String? = null,
    @Json(name = "icon") @SerializedName("icon") val icon: String? = null,
    @Json(name = "booking_type") @SerializedName("booking_type") val upskillingType: String? = null
) : Parcelable {
    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userPackage)
        parcel.writeString(expiry)
        parcel.writeString(offerText)

        // A null list writes only the flag 0, so the reader can tell null from an empty list; an
        // empty list writes 1 and then size 0.
        if (banners == null) {
            parcel.writeInt(0)
        } else {
            // 1 marks a present list, followed by its size
            parcel.writeInt(1)
            parcel.writeInt(banners.size)
            for (banner in banners) {
                // Each banner writes itself inline, and the reader rebuilds it with
                // PostPreExpiryBanner's parcelable creator, so the two must agree on that type's
                // format.
                banner.writeToParcel(parcel, flags)
            }
        }

        parcel.writeString(bannerVideo)
        parcel.writeLong(bannerVideoDurationS)
        parcel.writeString(imageUrl)
        parcel.writeString(subTitle)
        parcel.writeString(title)
        parcel.writeString(icon)
        parcel.writeString(upskillingType)
    }

    class Creator : Parcelable.Creator<BannerData> {
        override fun createFromParcel(parcel: Parcel): BannerData {
            return BannerData(
                userPackage = parcel.readString(),
                expiry = parcel.readString(),
                offerText = parcel.readString(),
                banners = if (parcel.readInt() == 0) null else {
                    val list = mutableListOf<PostPreExpiryBanner>()
                    // The count read here is the size written after the flag, so the loop consumes
                    // exactly the banners written and leaves the parcel positioned at bannerVideo.
                    repeat(parcel.readInt()) {
                        list.add(parcelableCreator<PostPreExpiryBanner>().createFromParcel(parcel))
                    }
                    list
                },
                bannerVideo = parcel.readString(),
                bannerVideoDurationS = parcel.readLong(),
                imageUrl = parcel.readString(),
                subTitle = parcel.readString(),
                title = parcel.readString(),
                icon = parcel.readString(),
                upskillingType = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BannerData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * up the creator when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BannerData> = Creator()
    }
}
