/*
 * Carries five optional strings describing a third-party app: an install link, call-to-action
 * text, an icon, an Android package name and a color. Each field is mapped to a snake_case JSON
 * key for both Moshi and Gson, and the class is passed between Android components as a Parcelable.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class ThirdPartyApp(
    @SerializedName("install_link")
    @Json(name = "install_link")
    var installLink: String? = null,

    @SerializedName("cta")
    @Json(name = "cta")
    var cta: String? = null,

    @SerializedName("icon")
    @Json(name = "icon")
    var icon: String? = null,

    @SerializedName("android_package_name")
    @Json(name = "android_package_name")
    var packageName: String? = null,

    @SerializedName("color")
    @Json(name = "color")
    var color: String? = null,
) : Parcelable {
    /**
     * Writes the five fields in constructor order. createFromParcel reads them back by position,
     * so the two sequences must change together or values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(installLink)
        parcel.writeString(cta)
        parcel.writeString(icon)
        parcel.writeString(packageName)
        parcel.writeString(color)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ThirdPartyApp> {
        /**
         * Reads by position in writeToParcel's order: install link, cta, icon, package name,
         * color.
         */
        override fun createFromParcel(parcel: Parcel): ThirdPartyApp {
            return ThirdPartyApp(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ThirdPartyApp?> {
            return arrayOfNulls(size)
        }
    }
}
