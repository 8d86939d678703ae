/*
 * Represents one card segment as a type string plus content of any shape.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.JsonAdapter
import com.zomato.chatsdk.chatcorekit.network.deserializers.ZiaCardJsonDeserializer
import java.io.Serializable

/**
 * Gson builds this class through ZiaCardJsonDeserializer, so the runtime class of content is
 * whatever that deserializer returns; callers must check it before casting.
 */
@JsonAdapter(ZiaCardJsonDeserializer::class)
data class ZiaBotCardSegmentResponse(
    @SerializedName("content") @Expose val content: Any?,
    @SerializedName("type") @Expose val type: String?
) : Serializable
