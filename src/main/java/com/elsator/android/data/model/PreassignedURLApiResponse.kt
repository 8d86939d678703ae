/*
 * Carries an upload URL, its form fields and upload metadata parsed from JSON by Gson, and lets
 * the object be passed as a Parcel between Android components. writeToParcel and
 * Creator.createFromParcel must stay in step: url goes first, then each nullable nested object
 * gets an int flag, followed by that object's own parcel data when it is present.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

class PreassignedURLApiResponse(
    val url: String? = null,
    val fields: PreassignedFields? = null,
    @SerializedName("upload_presigned_url")
    var uploadMetaInfo: UploadMetaInfo? = null
) : BasicResponse() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        // The 0 or 1 flag tells the reader whether nested data follows, so the stream can mark an
        // absent object.
        if (fields == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fields.writeToParcel(parcel, flags)
        }
        if (uploadMetaInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            uploadMetaInfo?.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<PreassignedURLApiResponse> {
        override fun createFromParcel(parcel: Parcel): PreassignedURLApiResponse {
            val url = parcel.readString()
            var fields: PreassignedFields? = null
            // Any non-zero flag counts as present; parcelableCreator finds the CREATOR of the
            // named type, which reads the nested bytes.
            if (parcel.readInt() != 0) {
                fields = parcelableCreator<PreassignedFields>().createFromParcel(parcel)
            }
            var uploadMetaInfo: UploadMetaInfo? = null
            if (parcel.readInt() != 0) {
                uploadMetaInfo = parcelableCreator<UploadMetaInfo>().createFromParcel(parcel)
            }
            return PreassignedURLApiResponse(url, fields, uploadMetaInfo)
        }

        override fun newArray(size: Int): Array<PreassignedURLApiResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreassignedURLApiResponse> = Creator()
    }
}
