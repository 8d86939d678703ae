/*
 * Holds one chat bot's title, slug, description, avatar and last message, mapped to the same
 * snake_case JSON keys for both Moshi and Gson, and passes it between Android components as a
 * Parcelable. The parcel constructor reads fields in exactly the order writeToParcel writes them,
 * so the two must change together.
 */
package com.elsator.android.views.aiChat

import android.os.Parcel
import android.os.Parcelable
import com.elsator.android.data.model.ChatBotMessage
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class ChatBot(
    @Json(name = "title") @SerializedName("title") val title: String,
    @Json(name = "slug") @SerializedName("slug") val slug: String? = null,
    @Json(name = "description") @SerializedName("description") var description: String? = null,
    @Json(name = "avatar") @SerializedName("avatar") var avatar: String? = null,
    @Json(name = "last_message") @SerializedName("last_message") var lastMessage: ChatBotMessage? = null
) : Parcelable {
    /**
     * Title is written from a non-null property, so the !! fails only on a parcel that
     * writeToParcel did not produce.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // a leading int flag tells whether a message follows
        if (parcel.readInt() == 0) null else ChatBotMessage.CREATOR.createFromParcel(parcel),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(slug)
        parcel.writeString(description)
        parcel.writeString(avatar)
        // Copied to a local so the null check can smart-cast the mutable property.
        val lastMessage = this.lastMessage
        if (lastMessage == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        lastMessage.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatBot> {
        override fun createFromParcel(parcel: Parcel): ChatBot {
            return ChatBot(parcel)
        }

        override fun newArray(size: Int): Array<ChatBot?> {
            return arrayOfNulls(size)
        }
    }
}
