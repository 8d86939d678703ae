/*
 * Holds one story category with its series and watch progress; Gson and Moshi map it from JSON,
 * and Android can pass it between components as a Parcelable. The private Parcel constructor reads
 * exactly what writeToParcel writes, in declaration order, so both must change together.
 * StoriesApiResponse parcels its items list by calling these same methods for each Story.
 */
package com.elsator.android.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class Story(

    @SerializedName("category")
    @Json(name = "category")
    val category: Category? = null,

    @SerializedName("stories")
    @Json(name = "stories")
    val stories: MutableList<Series>? = null,

    @SerializedName("last_watched_story")
    @Json(name = "last_watched_story")
    val watchedIndex: Int = 0,

    @SerializedName("is_watched")
    @Json(name = "is_watched")
    val isWatched: Boolean = false,

    ) : Parcelable {
    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Category.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            // The list is rebuilt as an ArrayList, which satisfies the MutableList type of
            // stories.
            val list = ArrayList<Series>(size)
            for (i in 0 until size) {
                list.add(Series.CREATOR.createFromParcel(parcel))
            }
            list
        },
        parcel.readInt(),
        parcel.readInt() != 0,
    

    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val category = category
        if (category == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            category.writeToParcel(dest, flags)
        }
        val stories = stories
        if (stories == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(stories.size)
            for (series in stories) {
                series.writeToParcel(dest, flags)
            }
        }
        // The two non-null fields carry no presence flag: the index is a plain int, and isWatched
        // is written as 1 or 0 and read back by comparing it with zero.
        dest.writeInt(watchedIndex)
        dest.writeInt(if (isWatched) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion object named CREATOR gives the class the static CREATOR field that Android looks
     * up to unparcel a Story.
     */
    companion object CREATOR : Parcelable.Creator<Story> {
        override fun createFromParcel(parcel: Parcel): Story {
            return Story(parcel)
        }

        override fun newArray(size: Int): Array<Story?> {
            return arrayOfNulls(size)
        }
    }
}
