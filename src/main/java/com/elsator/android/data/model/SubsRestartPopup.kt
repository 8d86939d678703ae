/*
 * Holds the data for a subscription restart popup. The data is read from JSON under the same
 * snake_case keys for both Gson and Moshi, and the class implements Parcelable so it can pass
 * between Android components. writeToParcel and CREATOR.createFromParcel must stay in lockstep.
 * They handle eight strings in declaration order, then a flagged benefits list, then a flagged
 * media details object. Any field added or reordered must change both sides the same way.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class SubsRestartPopup(
    @SerializedName("title")
    @Json(name = "title")
    val title: String? = null,

    @SerializedName("sub_title")
    @Json(name = "sub_title")
    val subTitle: String? = null,

    @SerializedName("image_url")
    @Json(name = "image_url")
    val imageUrl: String? = null,

    @SerializedName("plan_title")
    @Json(name = "plan_title")
    val planTitle: String? = null,

    @SerializedName("icon")
    @Json(name = "icon")
    val icon: String? = null,

    @SerializedName("cta")
    @Json(name = "cta")
    val cta: String? = null,

    @SerializedName("subscription_id")
    @Json(name = "subscription_id")
    var subscriptionId: String? = null,

    @SerializedName("video_url")
    @Json(name = "video_url")
    var videoUrl: String? = null,
    @SerializedName("benefits_list")
    @Json(name = "benefits_list")
    val benefitsList: List<PremiumBenefits>? = null,

    @SerializedName("media_details")
    @Json(name = "media_details")
    val mediaDetails: MediaDetails? = null
) : Parcelable {
    /** The parameter list KotshiSubsRestartPopupJsonAdapter calls. */
    constructor(
        title: String? = null,
        subTitle: String? = null,
        imageUrl: String? = null,
        planTitle: String? = null,
        icon: String? = null,
        cta: String? = null,
        subscriptionId: String? = null,
        videoUrl: String? = null,
        benefitsList: List<PremiumBenefits>? = null
    ) : this(title, subTitle, imageUrl, planTitle, icon, cta, subscriptionId, videoUrl, benefitsList, null)


    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents() = 0

    /**
     * run makes dest the receiver, so the bare write calls go to the destination parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(title)
        writeString(subTitle)
        writeString(imageUrl)
        writeString(planTitle)
        writeString(icon)
        writeString(cta)
        writeString(subscriptionId)
        writeString(videoUrl)
        // Presence flag, then size, then each item written in place
        if (benefitsList == null) writeInt(0) else {
            writeInt(1)
            writeInt(benefitsList.size)
            for (item in benefitsList) item.writeToParcel(this, flags)
        }
        // Flag 1 is followed by the object's own encoding, which createFromParcel reads back with
        // parcelableCreator<MediaDetails>().
        if (mediaDetails == null) writeInt(0) else {
            writeInt(1)
            mediaDetails.writeToParcel(this, flags)
        }
        // Keeps the expression body typed as Unit to match the override.
        Unit
    }

    companion object CREATOR : Parcelable.Creator<SubsRestartPopup> {
        /**
         * Reads in exactly the write order, passing all ten values positionally to the primary
         * constructor. For example, a null list was written as a single 0, so the next readInt is
         * already the media details flag.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            SubsRestartPopup(
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                if ((readInt() == 0)) null else {
                    // The size written before the items presizes the list, and exactly that many
                    // PremiumBenefits are read.
                    val size = readInt()
                    val list = ArrayList<PremiumBenefits>(size)
                    repeat(size) { list.add(PremiumBenefits.CREATOR.createFromParcel(this)) }
                    list
                },
                if (readInt() == 0) null else parcelableCreator<MediaDetails>().createFromParcel(this)
            )
        }

        /**
         * Lets the platform allocate typed arrays when unparcelling arrays of this type.
         */
        override fun newArray(size: Int): Array<SubsRestartPopup?> = arrayOfNulls(size)
    }
}
