/*
 * Parcels one guide-book level by hand. id and seriesList go through writeValue so a null
 * survives, title is written as a string, nSeries as an int and isUnlocked as an int flag.
 * createFromParcel reads them back in the same order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** One level of a guide book: its series, and whether the user has unlocked it. */
data class GuideBookModule(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("n_series") val nSeries: Int = 0,
    @SerializedName("is_unlocked") val isUnlocked: Boolean = false,
    @SerializedName("series_list") val seriesList: ArrayList<Series>? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(id)
        dest.writeString(title)
        dest.writeInt(nSeries)
        // true is written as 1 and false as 0. The reader turns any non-zero int back into true,
        // so 1 becomes true again.
        dest.writeInt(if (isUnlocked) 1 else 0)
        dest.writeValue(seriesList)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GuideBookModule> = object : Parcelable.Creator<GuideBookModule> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): GuideBookModule {
                // The class loader lets readValue rebuild the Series objects inside seriesList.
                val loader = GuideBookModule::class.java.classLoader
                return GuideBookModule(
                    parcel.readValue(loader) as Int?,
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readValue(loader) as ArrayList<Series>?
                )
            }

            override fun newArray(size: Int): Array<GuideBookModule?> = arrayOfNulls(size)
        }
    }
}
