/*
 * Holds one settings row (a title, an optional subtitle and a type) and makes it Parcelable by
 * writing the three strings and reading them back in the same fixed order.
 */
package com.elsator.android.views.settingsfragment

import android.os.Parcel
import android.os.Parcelable

data class SettingItem(
    var title: String?,
    val subtitle: String?,
    var type: String?
) : Parcelable {

    /**
     * Builds a row without a subtitle: the primary constructor runs with all nulls, then title and
     * type are set, so subtitle stays null.
     */
    constructor(title: String?, type: String?) : this(null, null, null){
        this.title = title
        this.type = type
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SettingItem> =
            object : Parcelable.Creator<SettingItem> {
                override fun createFromParcel(parcel: Parcel): SettingItem {
                    // The reads must follow the write order in writeToParcel (title, subtitle,
                    // type), or the fields come back swapped.
                    return SettingItem(parcel.readString(), parcel.readString(), parcel.readString())
                }

                override fun newArray(size: Int): Array<SettingItem?> {
                    return arrayOfNulls(size)
                }

            }
    }

}
