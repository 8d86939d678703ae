/*
 * Holds one guidebook with its display fields and completion flags, mapped from JSON by the
 * SerializedName keys and sent through Android parcels. The write order in writeToParcel is the
 * read order in CREATOR, so adding or moving a field means changing both in the same place.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GuideBook(
    val id: Int? = null,
    var title: String? = null,
    val description: String? = null,
    val slug: String? = null,
    var image: String? = null,
    @SerializedName("home_icon") var homeIcon: String? = null,
    var color: String? = null,
    @SerializedName("n_series") val nSeries: Int = 0,
    @SerializedName("n_modules") val nLevels: Int = 0,
    val cta: String? = null,
    @SerializedName("module_completed") var moduleCompletedPopUp: Boolean = false,
    @SerializedName("guidebook_completed") var guidebookCompleted: Boolean = false,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GuideBook> = object : Parcelable.Creator<GuideBook> {
            // Only id carries a presence flag; nSeries and nLevels are non-null Ints read
            // directly, and the strings rely on Parcel's own null handling in readString.
            override fun createFromParcel(source: Parcel): GuideBook = GuideBook(
                if(source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readInt(),
                source.readString(),
                source.readInt() != 0,
                source.readInt() != 0
            )

            override fun newArray(size: Int): Array<GuideBook?> = arrayOfNulls(size)
        }
    }


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // a null id is written as a single 0, a present one as 1 followed by the value
        if (id != null) writeInt(1)
        // With a present id this writes the value after the flag; with a null id the elvis
        // fallback 0 is the only int written, and the reader takes it as the null marker.
        writeInt(id ?: 0)
        writeString(title)
        writeString(description)
        writeString(slug)
        writeString(image)
        writeString(homeIcon)
        writeString(color)
        writeInt(nSeries)
        writeInt(nLevels)
        writeString(cta)
        // Both completion flags become 1 or 0 and are read back in this order, module first, as
        // nonzero checks.
        writeInt((if (moduleCompletedPopUp) 1 else 0))
        writeInt((if (guidebookCompleted) 1 else 0))
    }
}
