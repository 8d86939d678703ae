/*
 * Holds metadata for one locally stored video, plus an optional thumbnail bitmap, and carries it
 * between Android components as a Parcel. writeToParcel and the nested Creator encode all eleven
 * properties in one fixed order, and CREATOR exposes that Creator where the Parcelable framework
 * looks for it.
 */
package com.elsator.android.data.model

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class LocalVideo(
    var videoId: Long = 0,
    var videoTitle: String? = null,
    var videoArtist: String? = null,
    var videoDuration: Long = 0,
    var videoUri: String? = null,
    var dateModified: String? = null,
    var isHighlight: Boolean = false,
    var mediaSize: Long = 0,
    var isFromFileManager: Boolean? = false,
    var mimeType: String? = null,
    var thumbnail: Bitmap? = null
) : Parcelable {

    /**
     * Sets only id, title, artist and modification date; the remaining properties keep their
     * defaults.
     */
    constructor(
        mediaId: Long,
        title: String,
        artist: String,
        addedDate: String
    ) : this() {
        videoId = mediaId
        videoTitle = title
        videoArtist = artist
        videoDuration = videoDuration
        videoUri = videoUri
        dateModified = addedDate
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order must match createFromParcel exactly; adding or moving a field on one side only
     * makes every later read land on the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(videoId)
        parcel.writeString(videoTitle)
        parcel.writeString(videoArtist)
        parcel.writeLong(videoDuration)
        parcel.writeString(videoUri)
        parcel.writeString(dateModified)
        parcel.writeInt(if (isHighlight) 1 else 0)
        parcel.writeLong(mediaSize)
        val isFromFileManager = this.isFromFileManager
        // A presence int comes first: null writes 0, true writes 1 then 1, and false writes 1 then
        // 0.
        if (isFromFileManager == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (isFromFileManager) 1 else 0)
        }
        parcel.writeString(mimeType)
        parcel.writeParcelable(thumbnail, flags)
    }

    class Creator : Parcelable.Creator<LocalVideo> {
        override fun createFromParcel(parcel: Parcel): LocalVideo {
            val mediaId = parcel.readLong()
            val title = parcel.readString()
            val artist = parcel.readString()
            val duration = parcel.readLong()
            val mediaUri = parcel.readString()
            val addedDate = parcel.readString()
            val isHighlight = parcel.readInt() != 0
            val mediaSize = parcel.readLong()
            // The second readInt runs only when the presence int is nonzero, mirroring
            // writeToParcel.
            val isFromFileManager = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val mimeType = parcel.readString()
            val bitmapt: Bitmap? = parcel.readParcelable(LocalVideo::class.java.classLoader)
            return LocalVideo(
                mediaId,
                title,
                artist,
                duration,
                mediaUri,
                addedDate,
                isHighlight,
                mediaSize,
                isFromFileManager,
                mimeType,
                bitmapt
            )
        }

        override fun newArray(size: Int): Array<LocalVideo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalVideo> = Creator()
    }
}
