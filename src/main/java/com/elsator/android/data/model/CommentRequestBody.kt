/*
 * Request payload with two optional strings, named body and text in JSON for both Moshi and Gson.
 * It can also travel inside a Parcel, which writes body and then text.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class CommentRequestBody(
    @SerializedName("body")
    @Json(name = "body")
    val body: String? = null,
    @SerializedName("text")
    @Json(name = "text")
    val text: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * The write order here must match the reads in createFromParcel; a null string comes back as
     * null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.body)
        dest.writeString(this.text)
    }

    class Creator : Parcelable.Creator<CommentRequestBody> {
        override fun createFromParcel(parcel: Parcel): CommentRequestBody {
            return CommentRequestBody(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CommentRequestBody?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field that Android looks up when unparceling this
         * type.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CommentRequestBody> = Creator()
    }
}
