/*
 * Refers to a parent message by its internal message id; MultimediaMessageBody carries it under
 * the "parentMessage" key.
 */
package api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ParentMessageRequest(
    @SerializedName("internalMessageId")
    @Expose
    private val internalMessageId: String
) : Serializable
