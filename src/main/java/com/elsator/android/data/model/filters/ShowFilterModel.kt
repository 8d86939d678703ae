/*
 * Holds one filter option (filter key, title, selection flag, order key and icon) that Moshi or
 * Gson read from snake_case JSON keys and that Android passes between components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order: filterBy,
 * title, isSelected, orderBy, icon. The nullable isSelected takes one or two ints so that null,
 * true and false each survive the round trip.
 */
package com.elsator.android.data.model.filters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShowFilterModel(
    @Json(name = "filter_by")
    @SerializedName("filter_by")
    val filterBy: String? = null,
    @Json(name = "title")
    @SerializedName("title")
    val title: String? = null,
    @Json(name = "is_selected")
    @SerializedName("is_selected")
    var isSelected: Boolean? = null,
    @Json(name = "order_by")
    @SerializedName("order_by")
    val orderBy: String? = null,
    @Json(name = "icon")
    @SerializedName("icon")
    val icon: String? = null
) : Parcelable {

    /**
     * Rebuilds a model by reading the parcel in exactly the order writeToParcel wrote it; any
     * change to one side must be mirrored in the other.
     */
    class Creator : Parcelable.Creator<ShowFilterModel> {
        override fun createFromParcel(parcel: Parcel): ShowFilterModel {
            return ShowFilterModel(
                parcel.readString(),
                parcel.readString(),
                // a leading 0 marks a null value, otherwise the flag follows
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShowFilterModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShowFilterModel> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(filterBy)
        dest.writeString(title)
        // isSelected is a var, so it is read once into a local; the null check and the written
        // flag then see the same value.
        val selected = isSelected
        if (selected == null) {
            // Examples: null writes 0 only, true writes 1 then 1, and false writes 1 then 0.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (selected) 1 else 0)
        }
        dest.writeString(orderBy)
        dest.writeString(icon)
    }
}
