/*
 * Wraps a read receipts response: a success flag and the ReadEvents object read from the JSON key
 * events.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReadReceiptsResponse(
    @SerializedName("success")
    @Expose
    var success: Boolean? = null,
    @SerializedName("events")
    @Expose
    var events: ReadEvents? = null
): Serializable
