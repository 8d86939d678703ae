/*
 * Holds a course record decoded from JSON and passes it between Android components as a
 * Parcelable. Moshi and Gson both read it, using the same snake_case keys. The secondary
 * constructor builds a Course with description, bannerImage and the three duration/percentage
 * fields left at null or 0. writeToParcel and CREATOR.createFromParcel must handle fields in
 * exactly the same order, because a Parcel is read in sequence. Nested Series and Colors values
 * are written inline by their own writeToParcel and rebuilt by their CREATORs.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class Course(
    @SerializedName("id")@Json(name = "id") var id:Int?=null,
    @SerializedName("slug")@Json(name = "slug") var slug:String?=null,
    @SerializedName("title")@Json(name = "title") var title:String?=null,
    @SerializedName("description")@Json(name = "description") var description:String?=null,
    @SerializedName("banner_image")@Json(name = "banner_image") var bannerImage:String?=null,
    @SerializedName("total_duration")@Json(name = "total_duration") var nDuration:Int=0,
    @SerializedName("watched_duration")@Json(name = "watched_duration") var watchedDuration:Int=0,
    @SerializedName("percentage_watched")@Json(name = "percentage_watched") var percentageWatched:Int=0,
    @SerializedName("n_series")@Json(name = "n_series") var nSeries:Int=0,
    @SerializedName("n_completed_series")@Json(name = "n_completed_series") var completedSeries:Int=0,
    @SerializedName("duration_title")@Json(name = "duration_title") var durationTitle:String?=null,
    @SerializedName("is_completed")@Json(name = "is_completed") var isCompleted:Boolean=false,
    @SerializedName("is_locked")@Json(name = "is_locked") var isLocked:Boolean=false,
    @SerializedName("is_joined")@Json(name = "is_joined") var isJoined:Boolean=false,
    @SerializedName("status_title")@Json(name = "status_title") var statusTitle:String?=null,
    @SerializedName("download_cta")@Json(name = "download_cta") var downloadCta:String?=null,
    @SerializedName("card_cta")@Json(name = "card_cta") var cardCta:String?=null,
    @SerializedName("cta")@Json(name = "cta") var cta:String?=null,
    @SerializedName("click_type")@Json(name = "click_type") var clickType:String?=null,
    @SerializedName("series_list_title")@Json(name = "series_list_title") var seriesListTitle:String?=null,
    @SerializedName("series_list")@Json(name = "series_list") var seriesList:List<Series>?=null,
    @SerializedName("continue_series")@Json(name = "continue_series") var continueSeries:Series?=null,
    @SerializedName("certificate_icon")@Json(name = "certificate_icon") var certificateIcon:String?=null,
    @SerializedName("series_index")@Json(name = "series_index") var seriesIndex:Int=0,
    @SerializedName("completion_title")@Json(name = "completion_title") var completionTitle:String?=null,
    @SerializedName("course_colors")@Json(name = "course_colors") var colors:Colors?=null,
    @SerializedName("share_message")@Json(name = "share_message") var shareMessage:String?=null,
    @SerializedName("tags")@Json(name = "tags") val tags: List<String>?=null
) : Parcelable {
    /** The parameter list KotshiCourseJsonAdapter calls. */
    constructor(
        id: Int? = null,
        slug: String? = null,
        title: String? = null,
        nSeries: Int = 0,
        completedSeries: Int = 0,
        durationTitle: String? = null,
        isCompleted: Boolean = false,
        isLocked: Boolean = false,
        isJoined: Boolean = false,
        statusTitle: String? = null,
        downloadCta: String? = null,
        cardCta: String? = null,
        cta: String? = null,
        clickType: String? = null,
        seriesListTitle: String? = null,
        seriesList: List<Series>? = null,
        continueSeries: Series? = null,
        certificateIcon: String? = null,
        seriesIndex: Int = 0,
        completionTitle: String? = null,
        colors: Colors? = null,
        shareMessage: String? = null,
        tags: List<String>? = null
    ) : this(id, slug, title, null, null, 0, 0, 0, nSeries, completedSeries, durationTitle, isCompleted, isLocked, isJoined, statusTitle, downloadCta, cardCta, cta, clickType, seriesListTitle, seriesList, continueSeries, certificateIcon, seriesIndex, completionTitle, colors, shareMessage, tags)


    // Nullable values are written with a leading presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the var property into a local lets Kotlin smart-cast it to Int. For example, id
        // = 42 is written as 1 then 42, and null is written as a single 0.
        val id = id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        // writeString accepts null and records it itself, so string fields need no presence flag.
        parcel.writeString(slug)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(bannerImage)
        // These three ints are always written, even when the secondary constructor left them at 0,
        // so the parcel layout stays fixed.
        parcel.writeInt(nDuration)
        parcel.writeInt(watchedDuration)
        parcel.writeInt(percentageWatched)
        parcel.writeInt(nSeries)
        parcel.writeInt(completedSeries)
        parcel.writeString(durationTitle)
        // Booleans travel as 1 or 0, and the reader turns them back into Booleans with != 0.
        parcel.writeInt(if (isCompleted) 1 else 0)
        parcel.writeInt(if (isLocked) 1 else 0)
        parcel.writeInt(if (isJoined) 1 else 0)
        parcel.writeString(statusTitle)
        parcel.writeString(downloadCta)
        parcel.writeString(cardCta)
        parcel.writeString(cta)
        parcel.writeString(clickType)
        parcel.writeString(seriesListTitle)
        // The list is written as a presence flag, then its size, then each Series inline. For two
        // series the parcel holds 1, 2, the fields of the first, then the fields of the second.
        // The reader rebuilds it with List(size), calling Series.CREATOR once per element in the
        // same order.
        val seriesList = seriesList
        if (seriesList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(seriesList.size)
            for (series in seriesList) {
                // Series must read back exactly what it writes here; a mismatch would shift every
                // field read after the list.
                series.writeToParcel(parcel, flags)
            }
        }
        // A single optional Series uses the same 0/1 flag as id, followed by its inline fields
        // when present.
        val continueSeries = continueSeries
        if (continueSeries == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            continueSeries.writeToParcel(parcel, flags)
        }
        parcel.writeString(certificateIcon)
        parcel.writeInt(seriesIndex)
        parcel.writeString(completionTitle)
        // Colors follows the same flag scheme. Its five strings are written inline only when the
        // flag is 1.
        val colors = colors
        if (colors == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            colors.writeToParcel(parcel, flags)
        }
        parcel.writeString(shareMessage)
        // writeStringList records a null list differently from an empty one, and
        // createStringArrayList on the read side returns null for it.
        parcel.writeStringList(tags)
    }

    // Returning 0 declares that the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR exposes the static CREATOR field that Android's Parcelable
    // machinery looks up on the class.
    companion object CREATOR : Parcelable.Creator<Course> {
        override fun createFromParcel(parcel: Parcel): Course {
            // Kotlin evaluates arguments left to right, so each positional read here consumes the
            // value written at the same position in writeToParcel. The arguments fill the primary
            // constructor, and the first one reads the id presence flag before the id itself.
            return Course(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { Series.CREATOR.createFromParcel(parcel) },
                if (parcel.readInt() == 0) null else Series.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Colors.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<Course?> {
            return arrayOfNulls(size)
        }
    }

    // Holds the course's color strings, in whatever format the JSON supplies. Its parcel form is
    // just five strings in declaration order, with no flags, since writeString handles null.
    @JsonClass(generateAdapter = true)
    data class Colors(
        @SerializedName("default_color")@Json(name = "default_color") val defaultColor:String?=null,
        @SerializedName("stroke_color")@Json(name = "stroke_color") val stroke:String?=null,
        @SerializedName("certificate_color")@Json(name = "certificate_color") val certificateColor:String?=null,
        @SerializedName("start_color")@Json(name = "start_color") val startColor:String?=null,
        @SerializedName("end_color")@Json(name = "end_color") val endColor:String?=null,
    ): Parcelable {

        /**
         * createFromParcel passes these values positionally into the constructor, so this order
         * must match the constructor's parameter order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(defaultColor)
            parcel.writeString(stroke)
            parcel.writeString(certificateColor)
            parcel.writeString(startColor)
            parcel.writeString(endColor)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Colors> {
            /**
             * Reads the five strings in the order writeToParcel wrote them and maps them
             * positionally onto defaultColor, stroke, certificateColor, startColor and endColor.
             */
            override fun createFromParcel(parcel: Parcel): Colors {
                return Colors(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Colors?> {
                return arrayOfNulls(size)
            }
        }
    }
}
