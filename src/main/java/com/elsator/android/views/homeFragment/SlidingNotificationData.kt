/*
 * Holds the state of the sliding notification: a type, the SeriesData items it cycles through, and
 * the current index. The index is a var so the item on show can change in place. The class parcels
 * itself by writing its fields, with each item written inline.
 */
package com.elsator.android.views.homeFragment

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class SlidingNotificationData(
        @SerializedName("type") @Json(name = "type") val type: String? = null,
        @SerializedName("items") @Json(name = "items") val items: MutableList<SeriesData> =
                mutableListOf(),
        @SerializedName("index") @Json(name = "index") var index: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The parcel layout is type, then item count, then each item's four strings, then index;
     * createFromParcel must read in that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        writeInt(items.size)
        items.forEach {
            it.writeToParcel(dest, flags)
        }
        writeInt(index)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlidingNotificationData> = SlidingNotificationDataCreator()
    }

    class SlidingNotificationDataCreator : Parcelable.Creator<SlidingNotificationData> {
        override fun createFromParcel(source: Parcel): SlidingNotificationData {
            val type = source.readString()
            val itemsSize = source.readInt()
            // The count read first sizes the list and bounds the loop, so a count of 0 gives an
            // empty list.
            val items = ArrayList<SeriesData>(itemsSize)
            for (i in 0 until itemsSize) {
                items.add(SeriesData.CREATOR.createFromParcel(source))
            }
            val index = source.readInt()
            return SlidingNotificationData(type, items, index)
        }

        override fun newArray(size: Int) = arrayOfNulls<SlidingNotificationData?>(size)
    }
}
