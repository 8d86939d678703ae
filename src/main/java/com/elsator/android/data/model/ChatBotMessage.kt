/*
 * Holds one chat message as a mutable data class. It can be read from JSON, with Gson and Moshi
 * name annotations on the fields that have fixed JSON keys. It can also be passed between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel form a pair that must
 * write and read the same fields in the same order and with the same encodings.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With this annotation, Moshi uses ChatBotMessageJsonAdapter. The unannotated properties, such as
 * animationProgress, keep their Kotlin names as JSON keys there.
 */
@JsonClass(generateAdapter = true)
data class ChatBotMessage(
    @SerializedName("id")
    @Json(name = "id") var id: Int? = null,
    @SerializedName("sender")
    @Json(name = "sender") var sender: String? = null,
    @SerializedName("message")
    @Json(name = "message") var message: String? = null,
    @SerializedName("messages")
    @Json(name = "messages") var messages: ArrayList<String>? = null,
    @SerializedName("avatar")
    @Json(name = "avatar") var avatar: String? = null,
    @SerializedName("created_on")
    @Json(name = "created_on") var createdOn: String? = null,
    @SerializedName("is_read")
    @Json(name = "is_read") var isRead: Boolean = true,
    @SerializedName("query")
    @Json(name = "query") var query: String? = null,
    var isAnimationComplete: Boolean = false,
    var animationProgress: Int = 0,
    var showSpacer: Boolean = true,
    @SerializedName("prompts")
    @Json(name = "prompts") var prompts: ArrayList<String>? = null,
    var audioUrl: String? = null,
    var isAudioRequested: Boolean = false
) : Parcelable {

    /**
     * Booleans go out as 1 or 0 ints. The string lists go through writeStringList, which lets
     * createStringArrayList give back null for a null list.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A presence flag precedes the nullable id
        val id = this.id
        // For id = 7 the parcel holds 1 then 7. For null it holds only 0, and the reader skips the
        // second readInt.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeString(sender)
        dest.writeString(message)
        dest.writeStringList(messages)
        dest.writeString(avatar)
        dest.writeString(createdOn)
        dest.writeInt(if (isRead) 1 else 0)
        dest.writeString(query)
        dest.writeInt(if (isAnimationComplete) 1 else 0)
        dest.writeInt(animationProgress)
        dest.writeInt(if (showSpacer) 1 else 0)
        dest.writeStringList(prompts)
        dest.writeString(audioUrl)
        dest.writeInt(if (isAudioRequested) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ChatBotMessage> {
        /**
         * Arguments are positional and follow writeToParcel exactly. A new property needs its
         * write and read at the same position in both methods, or every later field is read
         * shifted.
         */
        override fun createFromParcel(parcel: Parcel): ChatBotMessage {
            return ChatBotMessage(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ChatBotMessage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatBotMessage> = Creator()
    }
}
