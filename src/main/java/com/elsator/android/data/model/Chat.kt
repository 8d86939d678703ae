/*
 * Holds one chat message, with Gson key mappings, and writes it into an Android Parcel by hand.
 * writeToParcel writes the fields in declaration order and puts an int flag before each nullable
 * value that is not a string. CREATOR reads them back in exactly that order, so the two must
 * change together.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class Chat(
    var id: Int? = null,
    @SerializedName("content")
    var message: String? = null,
    var sender: User? = null,
    @SerializedName("is_self")
    var isSelf: Boolean? = null,
    @SerializedName("is_admin")
    var isAdmin: Boolean? = null,
    @SerializedName("created_on")
    var createdOn: String? = null,
    var color: String? = null,
    @SerializedName("chat_room_id")
    var chatRoomId: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null id is written as a single 0, and a present id as 1 followed by the value; the
        // reader checks that flag before reading a second int.
        when (this.id) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(this.id!!)
            }
        }
        // Strings need no flag because writeString and readString carry null themselves.
        dest.writeString(this.message)
        when (this.sender) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                // The sender is written inline, so User.CREATOR must read exactly what this call
                // writes, or every later field is misread.
                this.sender!!.writeToParcel(dest, flags)
            }
        }
        when (this.isSelf) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                // Booleans go out as ints: isSelf = false writes 1 then 0, and readInt() != 0
                // turns that back into false.
                dest.writeInt(if  (this.isSelf!!) 1 else 0)
            }
        }
        when (this.isAdmin) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if  (this.isAdmin!!) 1 else 0)
            }
        }
        dest.writeString(this.createdOn)
        dest.writeString(this.color)
        dest.writeString(this.chatRoomId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Chat> = object : Parcelable.Creator<Chat> {
            override fun createFromParcel(source: Parcel): Chat = with(source) {
                Chat(
                    if (readInt() == 0) null else readInt(),
                    readString(),
                    if (readInt() == 0) null else User.CREATOR.createFromParcel(this),
                    if (readInt() == 0) null else readInt() != 0,
                    if (readInt() == 0) null else readInt() != 0,
                    readString(),
                    readString(),
                    readString()
                )
            }

            override fun newArray(size: Int): Array<Chat?> = arrayOfNulls(size)
        }
    }
}
