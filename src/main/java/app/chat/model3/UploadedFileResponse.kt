/*
 * Describes the result of a file upload: a success flag, the stored key and URL, and the related
 * message with its internal ID and a timestamp.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * timestamp is a Long, so values beyond the Int range parse without overflow; every field may be
 * null when its key is absent.
 */
data class UploadedFileResponse(
    @Expose
    @SerializedName("key")
    var key: String?,

    @Expose
    @SerializedName("success")
    var success: Boolean?,

    @Expose
    @SerializedName("internalMessageId")
    var internalMessageId: String?,

    @Expose
    @SerializedName("timestamp")
    var timestamp: Long?,

    @Expose
    @SerializedName("message")
    var message: MessageBody?,

    @Expose
    @SerializedName("url")
    var url: String?,
) : Serializable
