/*
 * Models a subscription breakdown's content: an optional header, an optional footer and an
 * optional list of steps as CommonDataItem objects, plus title and subtitle strings with named
 * substrings, read from JSON by Moshi or Gson. For Parcel transport, writeToParcel emits each
 * nullable object behind an int presence flag and the steps behind a flag and a count, then writes
 * the five strings. CREATOR reads the same sequence in the same order and hands each item to
 * CommonDataItem's own parceling.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionBreakdown(
    @Json(name = "header")
    @SerializedName("header") val header: CommonDataItem? = null,
    @Json(name = "steps")
    @SerializedName("steps") val steps: List<CommonDataItem>? = null,
    @Json(name = "footer")
    @SerializedName("footer") val footer: CommonDataItem? = null,
    @Json(name = "title")
    @SerializedName("title") val title: String? = null,
    @Json(name = "title_yellow_substring")
    @SerializedName("title_yellow_substring") val titleYellowSubstring: String? = null,
    @Json(name = "sub_title")
    @SerializedName("sub_title") val subTitle: String? = null,
    @Json(name = "sub_title_bold_substring_1")
    @SerializedName("sub_title_bold_substring_1") val subTitleBoldSubstring1: String? = null,
    @Json(name = "sub_title_bold_substring_2")
    @SerializedName("sub_title_bold_substring_2") val subTitleBoldSubstring2: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes flag 1 followed by the item, or only 0 when null. The reader treats any nonzero
        // flag as present.
        header.also {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }

        // An empty list writes flag 1 and size 0 and comes back as an empty list, not null.
        // Example: two steps write 1, then 2, then both items back to back.
        steps.also {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach { step ->
                    step.writeToParcel(dest, flags)
                }
            }
        }

        footer.also {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }

        // Strings come last and need no flags, because writeString and readString carry null
        // themselves.
        dest.writeString(title)
        dest.writeString(titleYellowSubstring)
        dest.writeString(subTitle)
        dest.writeString(subTitleBoldSubstring1)
        dest.writeString(subTitleBoldSubstring2)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubscriptionBreakdown> {
            override fun createFromParcel(parcel: Parcel): SubscriptionBreakdown {
                // Named arguments are evaluated in the order written here, not in parameter order.
                // This list must therefore keep the write sequence: header, steps, footer, then
                // the strings.
                return SubscriptionBreakdown(
                    header = if (parcel.readInt() != 0) CommonDataItem.CREATOR.createFromParcel(parcel) else null,
                    steps = if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        // The count read before the items sizes the list and bounds the loop, so
                        // it consumes exactly that many items.
                        val list = ArrayList<CommonDataItem>(size)
                        for (i in 0 until size) {
                            list.add(CommonDataItem.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                    footer = if (parcel.readInt() != 0) CommonDataItem.CREATOR.createFromParcel(parcel) else null,
                    title = parcel.readString(),
                    titleYellowSubstring = parcel.readString(),
                    subTitle = parcel.readString(),
                    subTitleBoldSubstring1 = parcel.readString(),
                    subTitleBoldSubstring2 = parcel.readString()
                )
            }

            // Used for arrays of this type, whose entries start as null.
            override fun newArray(size: Int): Array<SubscriptionBreakdown?> {
                return arrayOfNulls(size)
            }
        }
    }

}
