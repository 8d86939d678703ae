/*
 * Carries one chat room's fields from JSON through Gson and across Parcels through hand-written
 * code. writeToParcel and Creator.createFromParcel must walk the fields in the same order. Each
 * nullable field that is not a string is preceded by an int flag, 0 for null and 1 for present.
 * Strings go straight through writeString. The nested Chat and User write themselves and are read
 * back through their own CREATOR objects.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChatRoom(
    val id: Int? = null,
    val icon: String? = null,
    val title: String? = null,
    val type: String? = null,
    val description: String? = null,
    @SerializedName("chat_id")
    var chatId: String? = null,
    @SerializedName("verified_icon")
    val verifiedIcon: String? = null,
    @SerializedName("last_message")
    var lastChat: Chat? = null,
    @SerializedName("is_self")
    val isSelf: Boolean? = null,
    @SerializedName("is_joined")
    var isJoined: Boolean? = null,
    @SerializedName("is_locked")
    var isLocked: Boolean? = null,
    val admin: User? = null,
    @SerializedName("n_unread_message")
    var nUnreadChat: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: an id of 5 writes 1 then 5, while a null id writes only 0, and the reader then
        // reads nothing more for it.
        id?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeString(icon)
        dest.writeString(title)
        dest.writeString(type)
        dest.writeString(description)
        dest.writeString(chatId)
        dest.writeString(verifiedIcon)
        lastChat?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        // A present boolean takes two ints, so false is written as 1 then 0, which keeps it apart
        // from null's single 0.
        isSelf?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
        isJoined?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
        isLocked?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
        admin?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        // This count is never null, so it is written without a flag and must stay the last value
        // read.
        dest.writeInt(nUnreadChat)
    }

    class Creator : Parcelable.Creator<ChatRoom> {
        override fun createFromParcel(parcel: Parcel): ChatRoom {
            return ChatRoom(
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else Chat.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if (it != 0) User.CREATOR.createFromParcel(parcel) else null },
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ChatRoom?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, the form that Parcelable lookup on Android
         * requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ChatRoom> = Creator()
    }
}
