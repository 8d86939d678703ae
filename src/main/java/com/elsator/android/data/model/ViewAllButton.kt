/*
 * Holds a button label, which defaults to "View All Episodes", and an optional icon, with Gson key
 * names. It is parcelled by writing cta and then icon and reading them back in the same order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ViewAllButton(
    @SerializedName("cta") val cta: String = "View All Episodes",
    @SerializedName("icon") val icon: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cta)
        parcel.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ViewAllButton> {
        override fun createFromParcel(parcel: Parcel): ViewAllButton {
            // The reads must follow the write order. The !! relies on cta, a non-null String,
            // having been written as non-null.
            return ViewAllButton(parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<ViewAllButton?> {
            return arrayOfNulls(size)
        }
    }
}
