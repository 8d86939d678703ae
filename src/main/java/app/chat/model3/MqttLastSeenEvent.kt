/*
 * Holds a last-seen update read from JSON as an integer status and a lastSeenTime long, both
 * nullable.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MqttLastSeenEvent(

	@Expose
	@SerializedName("status")
	var status: Int? = null,

	@Expose
	@SerializedName("lastSeenTime")
	var lastSeenTime: Long? = null
) : Serializable
