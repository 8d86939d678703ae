/*
 * Wraps an incoming message as a type string plus a data payload whose type is not fixed.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.chatsdk.chatcorekit.network.deserializers.MqttMessageJsonDeserializer
import java.io.Serializable

/**
 * Gson builds this class through MqttMessageJsonDeserializer, so the class held in data depends on
 * that deserializer.
 */
@JsonAdapter(MqttMessageJsonDeserializer::class)
data class MqttMessageData(
        @Expose
        @SerializedName("data")
        val data: Any?,

        @Expose
        @SerializedName("type")
        val type: String?) : Serializable
