/*
 * Holds a web page's url and title, both nullable and mutable, with key names for both Gson and
 * Moshi. The JsonClass annotation asks Moshi for a generated adapter. It is parcelled by writing
 * url and then title.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebViewData(
    @SerializedName("url") @Json(name = "url") var url: String?,
    @SerializedName("title") @Json(name = "title") var title: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(url)
            writeString(title)
        }
    }

    companion object CREATOR : Parcelable.Creator<WebViewData> {
        override fun createFromParcel(source: Parcel): WebViewData {
            // The reads follow the order of writeToParcel, so url is read first; a null written
            // for either one comes back as null.
            return WebViewData(source.readString(), source.readString())
        }

        override fun newArray(size: Int): Array<WebViewData?> {
            return arrayOfNulls(size)
        }
    }
}
