/*
 * A pub/sub topic name with its QoS level, both optional and read from JSON.
 */
package app.chat.model3

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PubsubInfo(
    @Expose @SerializedName("topic") val topic: String?,
    @Expose @SerializedName("qos") val qos: Int?
) : Serializable
