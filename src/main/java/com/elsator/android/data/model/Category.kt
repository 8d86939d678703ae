/*
 * Defines a category record read from JSON through Moshi and Gson field-name annotations and
 * passed between Android components as a Parcelable. writeToParcel writes every field in a fixed
 * order, and Creator.createFromParcel reads them back in that same order, so adding, removing or
 * reordering a field means changing both together. Nullable Int, Boolean and TileIcon values are
 * preceded by a presence flag, while strings are written directly.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class Category(
    @Json(name = "id") @SerializedName("id") val id     : Int? = null,
    @Json(name = "title") @SerializedName("title") val title   : String? = null,
    @Json(name = "slug") @SerializedName("slug") val slug    : String? = null,
    @Json(name = "is_selected") @SerializedName("is_selected") var isSelected: Boolean? = false,
    @Json(name = "image") @SerializedName("image") var image: String? = null,
    @Json(name = "home_icon") @SerializedName("home_icon") var homeIcon: String? = null,
    @Json(name = "short_link") @SerializedName("short_link") var shortLink: String? = null,
    @Json(name = "type") @SerializedName("type") var type: String? = null,
    @Json(name = "share_message") @SerializedName("share_message") var shareMessage: String? = null,
    @Json(name = "item_type") @SerializedName("item_type") var itemType: String? = null,
    @Json(name = "home_icon_color") @SerializedName("home_icon_color") var color: String? = null,
    @Json(name = "icon") @SerializedName("icon") var icon: String? = null,
    @Json(name = "color") @SerializedName("color") var color1: String? = null,
    @Json(name = "start_color") @SerializedName("start_color") var startColor: String? = null,
    @Json(name = "end_color") @SerializedName("end_color") var endColor: String? = null,
    @Json(name = "website_image") @SerializedName("website_image") var websiteImage: String? = null,
    @Json(name = "featured_image") @SerializedName("featured_image") val featuredImage: String? = null,
    @Json(name = "disclaimer") @SerializedName("disclaimer") val disclaimer: String = "",
    @Json(name = "is_user_favorite") @SerializedName("is_user_favorite") var isUserFavorite: Boolean? = null,
    @Json(name = "n_series") @SerializedName("n_series") var seriesCount: Int? = null,
    @Json(name = "show_cluster_mixed_items") @SerializedName("show_cluster_mixed_items") var showClusterMixedItems: String? = null,
    @Json(name = "tile_icon") @SerializedName("tile_icon") var tileIcon: TileIcon? = null
) : Parcelable {
    /** isSelected under the name KotshiCategoryJsonAdapter writes it from. */
    var selected: Boolean?
        get() = isSelected
        // Renamed on the JVM because isSelected already compiles to a setter named setSelected,
        // and this property's default setter would get the same signature.
        @JvmName("selectedAssign") set(value) {
            isSelected = value
        }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // nullable values are preceded by a 0/1 presence flag
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Smart cast to Int works here because id is a val. For example, id = 7 writes 1 then
            // 7, and a null id writes only 0.
            dest.writeInt(id)
        }
        dest.writeString(title)
        dest.writeString(slug)
        // Copied into a local because isSelected is a var, and the compiler will not smart-cast a
        // mutable property after the null check.
        val isSelected = this.isSelected
        if (isSelected == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean goes in as an int. For example, false writes 1 then 0: present, then
            // false.
            dest.writeInt(if (isSelected) 1 else 0)
        }
        dest.writeString(image)
        dest.writeString(homeIcon)
        dest.writeString(shortLink)
        dest.writeString(type)
        dest.writeString(shareMessage)
        dest.writeString(itemType)
        dest.writeString(color)
        dest.writeString(icon)
        dest.writeString(color1)
        dest.writeString(startColor)
        dest.writeString(endColor)
        dest.writeString(websiteImage)
        dest.writeString(featuredImage)
        // Written without a presence flag because disclaimer is non-nullable; the reader asserts a
        // non-null value with !!.
        dest.writeString(disclaimer)
        val isUserFavorite = this.isUserFavorite
        if (isUserFavorite == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isUserFavorite) 1 else 0)
        }
        val seriesCount = this.seriesCount
        if (seriesCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(seriesCount)
        }
        dest.writeString(showClusterMixedItems)
        val tileIcon = this.tileIcon
        if (tileIcon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // TileIcon writes its own fields inline after the flag, and the reader hands the
            // parcel to TileIcon.CREATOR at the same point.
            tileIcon.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            // Kotlin evaluates the named arguments in the order written, so this list must follow
            // the write order exactly. For a flag-prefixed field, a leading 0 means null and the
            // value int is skipped. For example, the sequence 1, 0 for isSelected gives false.
            return Category(
                id = if (parcel.readInt() == 0) null else parcel.readInt(),
                title = parcel.readString() ,
                slug =parcel.readString(),
                isSelected = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                image = parcel.readString(),
                homeIcon = parcel.readString(),
                shortLink = parcel.readString(),
                type = parcel.readString(),
                shareMessage = parcel.readString(),
                itemType = parcel.readString(),
                color = parcel.readString(),
                icon = parcel.readString(),
                color1 = parcel.readString(),
                startColor = parcel.readString(),
                endColor = parcel.readString(),
                websiteImage = parcel.readString(),
                featuredImage = parcel.readString(),
                disclaimer = parcel.readString()!!,
                isUserFavorite = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                seriesCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                showClusterMixedItems = parcel.readString(),
                tileIcon = if (parcel.readInt() != 0) TileIcon.CREATOR.createFromParcel(parcel) else null
            )
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = Creator()
    }
}
