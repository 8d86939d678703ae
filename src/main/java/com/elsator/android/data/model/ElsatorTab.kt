/*
 * Describes one tab entry, with its type, title, icon, slug and watch and live-show flags, mapped
 * from JSON keys for both Gson and Moshi and passable through an Android Parcel. Every field has a
 * default, so a record missing keys still builds. The secondary constructor leaves out hasLiveShow
 * and sets it to false.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ElsatorTab(
    @field:SerializedName("type")
    @Json(name = "type")
    val type: String? = null,

    @field:SerializedName("title")
    @Json(name = "title")
    val title: String? = null,

    @field:SerializedName("home_icon")
    @Json(name = "home_icon")
    val homeIcon: String? = null,

    @field:SerializedName("new_icon")
    @Json(name = "new_icon")
    val newIcon: Boolean = false,

    @field:SerializedName("slug")
    @Json(name = "slug")
    val slug: String? = null,

    @field:SerializedName("is_watched")
    @Json(name = "is_watched")
    val isWatched: Boolean = false,

    @field:SerializedName("has_live_shows")
    @Json(name = "has_live_shows")
    val hasLiveShow: Boolean = false
) : Parcelable {
    /** The parameter list KotshiElsatorTabJsonAdapter calls. */
    constructor(
        type: String? = null,
        title: String? = null,
        homeIcon: String? = null,
        newIcon: Boolean = false,
        slug: String? = null,
        isWatched: Boolean = false
    ) : this(type, title, homeIcon, newIcon, slug, isWatched, false)

    override fun describeContents(): Int = 0

    /**
     * Each flag goes out as 1 for true and 0 for false, mixed in with the strings in constructor
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(title)
        dest.writeString(homeIcon)
        dest.writeInt(if (newIcon) 1 else 0)
        dest.writeString(slug)
        dest.writeInt(if (isWatched) 1 else 0)
        dest.writeInt(if (hasLiveShow) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ElsatorTab> {
        /**
         * Reads by position in the order writeToParcel wrote; any nonzero int counts as true, so a
         * written 1 comes back as true and 0 as false.
         */
        override fun createFromParcel(parcel: Parcel) = ElsatorTab(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<ElsatorTab?> {
            return arrayOfNulls(size)
        }
    }
}
