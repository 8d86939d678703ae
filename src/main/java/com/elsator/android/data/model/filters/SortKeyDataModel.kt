/*
 * Pairs a required sort key with its display title. Moshi or Gson read both from sort_by and
 * title, and Android can pass the pair as a Parcelable. The parcel layout is two strings, sortBy
 * then title, written and read in that order.
 */
package com.elsator.android.data.model.filters

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SortKeyDataModel(
    @Json(name = "sort_by")
    @SerializedName("sort_by")
    val sortBy: String,
    @Json(name = "title")
    @SerializedName("title")
    val title: String
) : Parcelable {
    class Creator : Parcelable.Creator<SortKeyDataModel> {
        override fun createFromParcel(parcel: Parcel): SortKeyDataModel {
            // The !! throws NullPointerException if the parcel holds a null string, because
            // neither property accepts null.
            return SortKeyDataModel(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SortKeyDataModel?>? {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SortKeyDataModel> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order must match the reads in Creator.createFromParcel.
        dest.writeString(sortBy)
        dest.writeString(title)
    }
}
