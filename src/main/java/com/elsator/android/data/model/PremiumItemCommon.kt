/*
 * PremiumItemCommon is a nullable-field model that Gson and Moshi fill from JSON and that Android
 * can pass between components as a Parcelable. The secondary constructor builds the same object
 * with boldTitle, cta, subtitle and bannerVideo left null. writeToParcel and
 * Creator.createFromParcel read and write by position, so both must handle the fields in the same
 * order and with the same list and object framing. Any field added or moved in one must be matched
 * in the other, or every later value is read from the wrong bytes.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * icon has no name annotation, so both Gson and Moshi match it to the JSON key "icon", taken from
 * the property name.
 */
@JsonClass(generateAdapter = true)
data class PremiumItemCommon(
    @SerializedName("title")
    @Json(name = "title")
    val title: String? = null,
    @SerializedName("bold_title")
    @Json(name = "bold_title")
    val boldTitle: String? = null,
    @SerializedName("series_list")
    @Json(name = "series_list")
    val seriesList: List<Series>? = null,
    @SerializedName("creator_list")
    @Json(name = "creator_list")
    val creatorList: List<User>? = null,
    @SerializedName("user_list")
    @Json(name = "user_list")
    val userList: List<User>? = null,
    @SerializedName("faq_list")
    @Json(name = "faq_list")
    val faqList: List<PremiumQnA>? = null,
    @SerializedName("image_url")
    @Json(name = "image_url")
    val imageUrl: String? = null,
    @SerializedName("offer_image_url")
    @Json(name = "offer_image_url")
    val offerImageUrl: String? = null,
    @SerializedName("video_url")
    @Json(name = "video_url")
    var videoUrl: String? = null,
    @SerializedName("image_urls")
    @Json(name = "image_urls")
    val imageUrls: List<String>? = null,
    val icon: String? = null,
    @SerializedName("trailer_info")
    @Json(name = "trailer_info")
    var trailerInfo: Trailer? = null,
    @SerializedName("cta")
    @Json(name = "cta")
    val cta: String? = null,
    @SerializedName("subtitle")
    @Json(name = "subtitle")
    val subtitle: String? = null,
    @SerializedName("banner_video")
    @Json(name = "banner_video")
    var bannerVideo: String? = null
) : Parcelable {
    /** The parameter list KotshiPremiumItemCommonJsonAdapter calls. */
    constructor(
        title: String? = null,
        seriesList: List<Series>? = null,
        creatorList: List<User>? = null,
        userList: List<User>? = null,
        faqList: List<PremiumQnA>? = null,
        imageUrl: String? = null,
        offerImageUrl: String? = null,
        videoUrl: String? = null,
        imageUrls: List<String>? = null,
        icon: String? = null,
        trailerInfo: Trailer? = null
    ) : this(title, null, seriesList, creatorList, userList, faqList, imageUrl, offerImageUrl, videoUrl, imageUrls, icon, trailerInfo, null, null, null)

    // Each list is written as a presence flag, then its size, then its items.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order here is the read order in Creator, one field at a time.
        parcel.writeString(title)
        parcel.writeString(boldTitle)
        if (seriesList == null) {
            // The flag keeps null apart from empty: null writes just 0, while an empty list writes
            // 1 then 0. A two-item list writes 1, 2, then both items.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(seriesList.size)
            // Items are written with no class name or length header, so the reader calls the item
            // type's creator directly.
            seriesList.forEach { it.writeToParcel(parcel, flags) }
        }
        if (creatorList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(creatorList.size)
            creatorList.forEach { it.writeToParcel(parcel, flags) }
        }
        if (userList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userList.size)
            userList.forEach { it.writeToParcel(parcel, flags) }
        }
        if (faqList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(faqList.size)
            faqList.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(imageUrl)
        parcel.writeString(offerImageUrl)
        parcel.writeString(videoUrl)
        // writeStringList carries its own length, with -1 standing for null, so it takes no
        // separate presence flag.
        parcel.writeStringList(imageUrls)
        parcel.writeString(icon)
        // A trailer uses the presence flag but no size, since it is a single object.
        if (trailerInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            trailerInfo?.writeToParcel(parcel, flags)
        }
        parcel.writeString(cta)
        parcel.writeString(subtitle)
        parcel.writeString(bannerVideo)
    }

    // 0 says the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PremiumItemCommon> {
        override fun createFromParcel(parcel: Parcel): PremiumItemCommon {
            // Kotlin evaluates named arguments in the order they are written here, and that order
            // is what keeps the reads in step with writeToParcel, whatever the constructor's
            // parameter order.
            return PremiumItemCommon(
                title = parcel.readString(),
                boldTitle = parcel.readString(),
                seriesList = if (parcel.readInt() == 0) null else ArrayList<Series>().apply {
                    // The size is read only after a non-zero flag, matching the write side.
                    repeat(parcel.readInt()) {
                        add(Series.CREATOR.createFromParcel(parcel))
                    }
                },
                creatorList = if (parcel.readInt() == 0) null else ArrayList<User>().apply {
                    repeat(parcel.readInt()) {
                        add(User.CREATOR.createFromParcel(parcel))
                    }
                },
                userList = if (parcel.readInt() == 0) null else ArrayList<User>().apply {
                    repeat(parcel.readInt()) {
                        add(User.CREATOR.createFromParcel(parcel))
                    }
                },
                faqList = if (parcel.readInt() == 0) null else ArrayList<PremiumQnA>().apply {
                    repeat(parcel.readInt()) {
                        // parcelableCreator looks up the creator for PremiumQnA, which must read
                        // exactly what PremiumQnA.writeToParcel wrote.
                        add(parcelableCreator<PremiumQnA>().createFromParcel(parcel))
                    }
                },
                imageUrl = parcel.readString(),
                offerImageUrl = parcel.readString(),
                videoUrl = parcel.readString(),
                imageUrls = parcel.createStringArrayList(),
                icon = parcel.readString(),
                trailerInfo = if (parcel.readInt() == 0) null else parcelableCreator<Trailer>().createFromParcel(parcel),
                cta = parcel.readString(),
                subtitle = parcel.readString(),
                bannerVideo = parcel.readString()
            )
        }

        /**
         * newArray returns a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<PremiumItemCommon?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PremiumItemCommon> = Creator()
    }
}
