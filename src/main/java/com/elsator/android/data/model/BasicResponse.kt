/*
 * Holds the common fields of a paged server response and copies them into and out of an Android
 * Parcel by hand. writeToParcel and Creator.createFromParcel must keep the same field order and
 * encoding, because the Parcel holds only a bare sequence of ints and strings with no names. JSON
 * keys are mapped through both the Moshi and Gson annotations.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The class and status are open so they can be extended, and every constructor parameter has a
 * default, which the JSON adapter relies on when keys are missing.
 */
@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
open class BasicResponse(

    @Json(name = "page")
    @SerializedName("page")
    val page: Int = 0,

    @Json(name = "n_pages")
    @SerializedName("n_pages")
    val nPager: Int = 0,

    @Json(name = "has_more")
    @SerializedName("has_more")
    val hasMore: Boolean = false,

    @Json(name = "message")
    @SerializedName("message")
    val message: String? = null,

    @Json(name = "link")
    @SerializedName("link")
    val link: String? = null,

    @Json(name = "enable_english_in_login")
    @SerializedName("enable_english_in_login")
    val enableEnglishInLogin: Boolean? = null,

    @Json(name = "status")
    @SerializedName("status")
    open val status: String? = null

) : Parcelable {
    /** Set by the guide-book record call (GuideBookSeriesCompletedActivity); not parcelled. */
    @Json(name = "module_completed")
    @SerializedName("module_completed")
    var moduleCompletedPopUp: Boolean = false

    @Json(name = "guidebook_completed")
    @SerializedName("guidebook_completed")
    var guidebookCompleted: Boolean = false

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the Parcel format: page, nPager, hasMore as 0 or 1, message, link, the
     * nullable flag, then status. createFromParcel reads the fields back in exactly this sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(page)
        dest.writeInt(nPager)
        dest.writeInt(if (hasMore) 1 else 0)
        dest.writeString(message)
        dest.writeString(link)
        // Presence marker first, then the value itself
        if (enableEnglishInLogin == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (enableEnglishInLogin) 1 else 0)
        }
        dest.writeString(status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasicResponse> = Creator()
    }

    class Creator : Parcelable.Creator<BasicResponse> {
        override fun createFromParcel(source: Parcel): BasicResponse {
            val page = source.readInt()
            val nPager = source.readInt()
            val hasMore = source.readInt() != 0
            val message = source.readString()
            val link = source.readString()
            // A leading 0 means null and no second int follows. For example, true is written as
            // 1,1 and read back as true, while null is written as a single 0.
            val enableEnglishInLogin: Boolean? = if (source.readInt() == 0) {
                null
            } else {
                source.readInt() != 0
            }
            val status = source.readString()
            // Only the constructor fields are restored, so both completion flags come back false.
            // This Creator always builds a plain BasicResponse, never a subclass.
            return BasicResponse(page, nPager, hasMore, message, link, enableEnglishInLogin, status)
        }

        override fun newArray(size: Int): Array<BasicResponse?> {
            return arrayOfNulls(size)
        }

    }
}
