/*
 * Comment summary for the series player, holding a count, a title and the user's own comment; it
 * is mapped from JSON and made parcelable together with its nested Comment.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class SeriesPlayerComment(
    @SerializedName("n_comments") @Json(name = "n_comments") val nComments: Int? = null,
    @SerializedName("display_title") @Json(name = "display_title") val displayTitle: String? = null,
    @SerializedName("user_comment") @Json(name = "user_comment") val userComment: Comment? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable non-String field gets a 1 or 0 presence flag, while displayTitle relies on
        // writeString to handle null.
        nComments?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeString(displayTitle)
        userComment?.let {
            dest.writeInt(1)
            // The nested comment writes itself inline, so its fields follow the flag in the same
            // parcel.
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    class Creator : Parcelable.Creator<SeriesPlayerComment> {
        override fun createFromParcel(parcel: Parcel): SeriesPlayerComment {
            // Reads mirror writeToParcel: the flag and count, then the title, then the flag and
            // the inline Comment through Comment.CREATOR.
            return SeriesPlayerComment(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Comment.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SeriesPlayerComment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeriesPlayerComment> = SeriesPlayerComment.Creator()
    }
}
