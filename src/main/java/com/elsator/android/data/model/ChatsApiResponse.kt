/*
 * Chat API response with an optional room list, an optional single room and an optional message
 * list. Each part is parcelled behind a 0/1 presence flag, and the lists also carry their size.
 * createFromParcel reads the three parts in the same order, using the ChatRoom and Chat creators.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ChatsApiResponse(
    @SerializedName("chat_rooms")
    var chatRooms: ArrayList<ChatRoom>? = null,
    @SerializedName("chat_room")
    var chatRoom: ChatRoom? = null,
    var messages: ArrayList<Chat>? = null
) : BasicResponse() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val rooms = chatRooms
        // A null list writes only 0, while an empty list writes 1 then 0, so null and empty come
        // back as different values.
        if (rooms == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rooms.size)
            for (room in rooms) {
                room.writeToParcel(parcel, flags)
            }
        }
        val room = chatRoom
        if (room == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            room.writeToParcel(parcel, flags)
        }
        val chats = messages
        if (chats == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(chats.size)
            for (chat in chats) {
                chat.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ChatsApiResponse> {
        override fun createFromParcel(parcel: Parcel): ChatsApiResponse {
            var rooms: ArrayList<ChatRoom>? = null
            // Any nonzero flag means a size and that many rooms follow; two rooms, for example,
            // are read as 1, 2 and then two ChatRoom records.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                rooms = ArrayList(size)
                for (i in 0 until size) {
                    rooms.add(ChatRoom.CREATOR.createFromParcel(parcel))
                }
            }
            // The single room has a flag but no size.
            val room = if (parcel.readInt() == 0) null else ChatRoom.CREATOR.createFromParcel(parcel)
            var chats: ArrayList<Chat>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                chats = ArrayList(size)
                for (i in 0 until size) {
                    chats.add(Chat.CREATOR.createFromParcel(parcel))
                }
            }
            return ChatsApiResponse(
                rooms,
                room,
                chats
            )
        }

        override fun newArray(size: Int): Array<ChatsApiResponse?> {
            return arrayOfNulls(size)
        }
    }
}
