/*
 * Reply to a query, holding text, inline audio or an audio URL, message and transcription ids, and
 * two flags. Gson maps it from JSON, and each field is parcelled in turn. createFromParcel reads
 * the five strings and then the flags in the same order they were written, so changing one side
 * without the other shifts every later field.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AskGurujiAPIResponse(
    @SerializedName("text")
    var queryMessage: String? = null,
    @SerializedName("audio")
    var audio: String? = null,
    @SerializedName("audio_url")
    var audioUrl: String? = null,
    @SerializedName("message_id")
    var messageId: String? = null,
    @SerializedName("transcription_id")
    var transcriptionId: String? = null,
    @SerializedName("is_text_only")
    var isTextOnly: Boolean = false,
    @SerializedName("show_locked_popup")
    var showLockedPopup: Boolean? = null
) : BasicResponse() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(queryMessage)
        parcel.writeString(audio)
        parcel.writeString(audioUrl)
        parcel.writeString(messageId)
        parcel.writeString(transcriptionId)
        // A non-null Boolean is stored as 1 or 0.
        parcel.writeInt(if (isTextOnly) 1 else 0)
        val showLockedPopup = showLockedPopup
        // A nullable Boolean takes two ints, a presence flag and then 1 or 0, so null, false and
        // true write 0, 1 0 and 1 1.
        if (showLockedPopup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (showLockedPopup) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<AskGurujiAPIResponse> {
        override fun createFromParcel(parcel: Parcel): AskGurujiAPIResponse {
            return AskGurujiAPIResponse(
                queryMessage = parcel.readString(),
                audio = parcel.readString(),
                audioUrl = parcel.readString(),
                messageId = parcel.readString(),
                transcriptionId = parcel.readString(),
                isTextOnly = parcel.readInt() != 0,
                showLockedPopup = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AskGurujiAPIResponse?> {
            return arrayOfNulls(size)
        }
    }
}
