/*
 * Groups a list of FilterDataModel options under a required filter_by key with an optional title,
 * mapped for Gson and Moshi and parcelable. The parcel holds filterBy, then an element count, then
 * each element written inline by its own writeToParcel, then the title. Because of this, Creator
 * rebuilds the elements through FilterDataModel.CREATOR directly and expects no class header
 * before each item.
 */
package com.elsator.android.data.model.filters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FiltersDataModel(
    @SerializedName("filter_by")
    @Json(name = "filter_by")
    val filterBy: String,
    @SerializedName("values")
    @Json(name = "values")
    val values: List<FilterDataModel>,
    @SerializedName("title")
    @Json(name = "title")
    val title: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(filterBy)
        dest.writeInt(values.size)
        values.forEach { filterDataModel ->
            filterDataModel.writeToParcel(dest, flags)
        }

        // Title comes after the list, so a reader must consume every element before it can read
        // the title.
        dest.writeString(title)
    }

    class Creator : Parcelable.Creator<FiltersDataModel> {
        override fun createFromParcel(parcel: Parcel): FiltersDataModel {
            val filterBy = parcel.readString()
            val size = parcel.readInt()
            // For two filters the parcel reads as filterBy, 2, two element blocks, then title;
            // size presizes the list.
            val values = ArrayList<FilterDataModel>(size)
            repeat(size) {
                values.add(FilterDataModel.CREATOR.createFromParcel(parcel))
            }
            val title = parcel.readString()
            // The non-null assertion throws if filterBy was written as null.
            return FiltersDataModel(filterBy!!, values, title)
        }

        override fun newArray(size: Int): Array<FiltersDataModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FiltersDataModel> = Creator()
    }
}
