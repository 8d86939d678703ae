/*
 * Describes the message being replied to: its text, thumbnail, icon code and owner, stored by Gson
 * under JSON keys that match the property names.
 */
package app.chat.model4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable, so code that reads a reply must cope with any part being absent;
 * ownerClientId is the only numeric field.
 */
data class ReplyMessageData(
    @SerializedName("internalMessageId")
    @Expose
    val internalMessageId: String?,
    @SerializedName("text")
    @Expose
    val text: String?,
    @SerializedName("thumbImage")
    @Expose
    val thumbImage: String?,
    @SerializedName("leftIconCode")
    @Expose
    val leftIconCode: String?,
    @SerializedName("ownerName")
    @Expose
    val ownerName: String?,
    @SerializedName("ownerId")
    @Expose
    val ownerId: String?,
    @SerializedName("ownerClientId")
    @Expose
    val ownerClientId: Int?
) : Serializable
