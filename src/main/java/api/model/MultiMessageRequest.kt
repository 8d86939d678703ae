/*
 * Batches several SendMessageRequest objects for one conversation into a single body, under the
 * keys "conversationId" and "messages".
 */
package api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MultiMessageRequest(
    @SerializedName("conversationId")
    @Expose
    private val conversationId: String,

    @SerializedName("messages")
    @Expose
    private val messages: ArrayList<SendMessageRequest>
) : Serializable
