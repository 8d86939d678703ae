/*
 * Holds one filter option: a required slug plus an optional title, icon and numeric id. It maps to
 * the same JSON keys under Gson and Moshi and can be written to an Android Parcel and rebuilt from
 * one. The Parcel layout is title, slug, icon, then an int flag that is followed by the id only
 * when the flag is 1, and Creator must read the fields in exactly that order.
 */
package com.elsator.android.data.model.filters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterDataModel(
    @SerializedName("title")
    @Json(name = "title")
    val title: String? = null,
    @SerializedName("slug")
    @Json(name = "slug")
    val slug: String,
    @SerializedName("icon")
    @Json(name = "icon")
    val icon: String? = null,
    @SerializedName("id")
    @Json(name = "id")
    val id: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(slug)
        dest.writeString(icon)
        // A leading 0/1 flag tells whether an id follows
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
    }

    class Creator : Parcelable.Creator<FilterDataModel> {
        override fun createFromParcel(parcel: Parcel): FilterDataModel {
            // Arguments are read in the order writeToParcel wrote them, and the non-null assertion
            // on slug throws if the parcel held null in that slot.
            return FilterDataModel(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FilterDataModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterDataModel> = Creator()
    }
}
