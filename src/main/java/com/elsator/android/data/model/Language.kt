/*
 * Holds a language entry that Moshi or Gson map from JSON and that Android carries in a Parcel.
 * The hand-written write and read code must keep the same field order.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elsator.android.enums.LanguageEnum

/**
 * Tells Moshi's code generator to build an adapter for this class.
 */
@JsonClass(generateAdapter = true)
data class Language(
    @Json(name = "lang")
    @SerializedName("lang")
    val lang: String? = null,
    @Json(name = "icon")
    @SerializedName("icon")
    val icon: String? = null,
    @Json(name = "name")
    @SerializedName("name")
    val name: String? = null,
    @Json(name = "is_selected")
    @SerializedName("is_selected")
    var isSelected: Boolean? = null
) : Parcelable {
    /**
     * A null lang is passed to LanguageEnum.getLanguageByCode as an empty string.
     */
    val languageEnum: LanguageEnum
        get() = LanguageEnum.getLanguageByCode(lang ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lang)
        parcel.writeString(icon)
        parcel.writeString(name)
        // a leading 0/1 flag marks whether isSelected is present
        val isSelected = this.isSelected
        // The property is copied to a local because a var property cannot be smart-cast after the
        // null check.
        if (isSelected == null) {
            parcel.writeInt(0)
            // A null value writes only the 0 flag, and createFromParcel then reads no second int.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Language> = Creator()
    }

    class Creator : Parcelable.Creator<Language> {
        /**
         * Reads fields in write order. For example, isSelected = true was written as 1 then 1, so
         * the flag is 1 and the next int, 1, gives true.
         */
        override fun createFromParcel(parcel: Parcel): Language =
            Language(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<Language?> =
            arrayOfNulls(size)
    }
}
