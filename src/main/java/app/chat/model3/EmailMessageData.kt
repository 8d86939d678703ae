/*
 * Carries an email message's attached media files and its body, with the body's content type and a
 * copy of the body without the reply thread.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All four fields default to null, so any key may be missing from the JSON.
 */
data class EmailMessageData(
    @Expose
    @SerializedName("files") val files: List<ChatMediaData>? = null,
    @Expose
    @SerializedName("content") val content: String? = null,
    @Expose
    @SerializedName("contentType") val contentType: String? = null,
    @Expose
    @SerializedName("contentWithoutReplyThread") val contentWithoutReplyThread: String? = null
) : Serializable
