/*
 * Holds one section of the premium home listing and carries it between Android components as a
 * Parcel. writeToParcel and Creator.createFromParcel must handle the same fields in the same
 * order. Each nullable object is preceded by an int flag, where 0 means null and 1 means present.
 * The constructor defaults id = -1 and hasMore = false apply when a JSON decoder leaves those keys
 * out.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class PremiumHomeItem(
    @SerializedName("series_list") @Json(name = "series_list")
    val seriesList: List<Series>?,
    @SerializedName("category") @Json(name = "category")
    val category: Category?,
    @SerializedName("title") @Json(name = "title")
    val title: String?,
    @SerializedName("type") @Json(name = "type")
    val type: String?,
    @SerializedName("id") @Json(name = "id")
    val id: Int = -1,
    @SerializedName("has_more") @Json(name = "has_more")
    val hasMore: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val seriesList = this.seriesList
        // A 0 flag on its own stands for a null list; otherwise the element count follows it, so
        // an empty list writes 1 then 0 and reads back as empty, not null.
        if (seriesList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(seriesList.size)
            for (series in seriesList) {
                series.writeToParcel(parcel, flags)
            }
        }
        val category = this.category
        if (category == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            category.writeToParcel(parcel, flags)
        }
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeInt(id)
        // The Boolean is written with writeInt, and createFromParcel treats any nonzero value as
        // true.
        parcel.writeInt(if (hasMore) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PremiumHomeItem> {
        override fun createFromParcel(parcel: Parcel): PremiumHomeItem {
            val seriesList: ArrayList<Series>?
            if (parcel.readInt() == 0) {
                seriesList = null
            } else {
                val size = parcel.readInt()
                seriesList = ArrayList(size)
                var i = 0
                // Reads exactly the count written by writeToParcel, and each Series reads its own
                // bytes through Series.CREATOR, so the fields after the list start at the right
                // position.
                while (i != size) {
                    seriesList.add(Series.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            val category = if (parcel.readInt() != 0) Category.CREATOR.createFromParcel(parcel) else null
            val title = parcel.readString()
            val type = parcel.readString()
            val id = parcel.readInt()
            val hasMore = parcel.readInt() != 0
            return PremiumHomeItem(seriesList, category, title, type, id, hasMore)
        }

        override fun newArray(size: Int): Array<PremiumHomeItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on PremiumHomeItem, which is where Android's
         * Parcelable machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PremiumHomeItem> = Creator()
    }
}
