/*
 * Describes one selectable interest category, mapped from snake_case JSON keys through Moshi and
 * Gson annotations. It flattens itself into a Parcel in a fixed field order that Creator reads
 * back. isSelected is the only mutable property, so selection can be toggled on an existing
 * instance.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

/**
 * id, title and slug have no defaults, while itemType defaults to "category" and isSelected to
 * false.
 */
@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class InterestCategory(
    @SerializedName("id") @Json(name = "id") val id: Int,
    @SerializedName("title") @Json(name = "title") val title: String,
    @SerializedName("slug") @Json(name = "slug") val slug: String,
    @SerializedName("item_type") @Json(name = "item_type") val itemType: String = "category",
    @SerializedName("home_icon") @Json(name = "home_icon") val homeIcon: String? = null,
    @SerializedName("icon") @Json(name = "icon") val icon: String? = null,
    @SerializedName("color") @Json(name = "color") val color: String? = null,
    @SerializedName("is_selected") @Json(name = "is_selected") var isSelected: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes the fields in constructor order, and createFromParcel relies on the same sequence.
     * InterestCategoriesResponse calls this directly for each list element.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(slug)
        dest.writeString(itemType)
        dest.writeString(homeIcon)
        dest.writeString(icon)
        dest.writeString(color)
        // The Boolean travels as an int, 1 for true and 0 for false, and reading treats any
        // nonzero value as true.
        dest.writeInt(if (isSelected) 1 else 0)
    }

    class Creator : Parcelable.Creator<InterestCategory> {
        override fun createFromParcel(parcel: Parcel): InterestCategory {
            // title, slug and itemType are read with !! because their properties are non-null,
            // while the last three strings may come back null.
            return InterestCategory(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<InterestCategory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InterestCategory> = Creator()
    }
}
