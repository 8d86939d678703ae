/*
 * Holds a chat bot media bubble as a media type string plus content whose type is not fixed.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.chatsdk.chatcorekit.network.deserializers.BotMediaBubbleDeserializer
import java.io.Serializable

/**
 * Gson reads this class through BotMediaBubbleDeserializer, so the class held in mediaContent
 * depends on that deserializer.
 */
@JsonAdapter(BotMediaBubbleDeserializer::class)
data class BotMediaBubbleData(

	@Expose
	@SerializedName("media_type")
	val mediaType: String?,

	@Expose
	@SerializedName("media_content")
	val mediaContent: Any?

) : Serializable
