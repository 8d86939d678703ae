/*
 * Holds one video activity entry read from JSON, with Moshi and Gson mapping the same snake_case
 * keys, and passes it between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order and with the same encoding,
 * because a Parcel stores no field names. Nested userActivity and activityType objects are written
 * by their own writeToParcel and read back through their own creators.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class VideoContentUnitActivity (

    @Json(name = "id")
    @SerializedName("id")
    val id : Int? = null,

    @Json(name = "title")
    @SerializedName("title")
    val title : String? = null,

    @Json(name = "slug")
    @SerializedName("slug")
    val slug : String? = null,

    @Json(name = "type")
    @SerializedName("type")
    var type : String? = null,

    @Json(name = "image")
    @SerializedName("image")
    var image : String? = null,

    @Json(name = "home_icon")
    @SerializedName("home_icon")
    var homeIcon : String? = null,

    @Json(name = "is_submitted")
    @SerializedName("is_submitted")
    var isSubmitted : Boolean? = null,

    @Json(name = "user_activity")
    @SerializedName("user_activity")
    var userActivity : UserSubmittedActivity? = null,

    @Json(name = "activity_type")
    @SerializedName("activity_type")
    var activityType : VideoActivityType? = null,

    @Json(name = "series_slug")
    @SerializedName("series_slug")
    var seriesSlug : String? = null,

    @Json(name = "series_title")
    @SerializedName("series_title")
    var seriesTitle : String? = null,

    @Json(name = "series_short_link")
    @SerializedName("series_short_link")
    var seriesShortLink : String? = null,

    @Json(name = "is_locked")
    @SerializedName("is_locked")
    var isLocked : Boolean = false,

    @Json(name = "open_comments")
    @SerializedName("open_comments")
    var openComments : Boolean = false

) : Parcelable {

    // Returns 0 to declare no special contents such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag
        id.let { if (it == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(it) } }
        // Strings need no presence flag, because Parcel.writeString stores null itself and
        // readString returns it.
        out.writeString(title)
        out.writeString(slug)
        out.writeString(type)
        out.writeString(image)
        out.writeString(homeIcon)
        // Example: isSubmitted = false writes 1 then 0, while null writes a single 0.
        isSubmitted.let { if (it == null) out.writeInt(0) else { out.writeInt(1); out.writeInt(if (it) 1 else 0) } }
        // The nested object writes its fields at this point, so its creator must read exactly what
        // its writeToParcel emits, or every later read in createFromParcel is misaligned.
        userActivity.let { if (it == null) out.writeInt(0) else { out.writeInt(1); it.writeToParcel(out, flags) } }
        activityType.let { if (it == null) out.writeInt(0) else { out.writeInt(1); it.writeToParcel(out, flags) } }
        out.writeString(seriesSlug)
        out.writeString(seriesTitle)
        out.writeString(seriesShortLink)
        // Non-null booleans are stored as a bare 1 or 0, with no presence flag.
        out.writeInt(if (isLocked == true) 1 else 0)
        out.writeInt(if (openComments == true) 1 else 0)
    }

    class Creator : Parcelable.Creator<VideoContentUnitActivity> {

        override fun createFromParcel(parcel: Parcel): VideoContentUnitActivity {
            // Reads the presence flag first. A 0 yields null without reading a value; otherwise
            // the next int is the id. Each read below mirrors one write in writeToParcel.
            val id = if (parcel.readInt() == 0) {
                null
            } else { parcel.readInt() }
            val title = parcel.readString()
            val slug = parcel.readString()
            val type = parcel.readString()
            val image = parcel.readString()
            val homeIcon = parcel.readString()
            val isSubmitted = if (parcel.readInt() == 0) {
                null
            } else { parcel.readInt() != 0 }
            val userActivity = if (parcel.readInt() == 0) {
                null
            } else { parcelableCreator<UserSubmittedActivity>().createFromParcel(parcel) }
            val activityType = if (parcel.readInt() == 0) {
                null
            } else { parcelableCreator<VideoActivityType>().createFromParcel(parcel) }
            val seriesSlug = parcel.readString()
            val seriesTitle = parcel.readString()
            val seriesShortLink = parcel.readString()
            val isLocked = parcel.readInt() != 0
            val openComments = parcel.readInt() != 0
            // Arguments are passed by position, in primary-constructor order.
            return VideoContentUnitActivity(id, title, slug, type, image, homeIcon, isSubmitted, userActivity,
                activityType, seriesSlug, seriesTitle, seriesShortLink, isLocked, openComments)
        }

        /**
         * Returns an array of the requested size filled with null.
         */
        override fun newArray(size: Int) = arrayOfNulls<VideoContentUnitActivity>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoContentUnitActivity> = Creator()
    }

}
