/*
 * Wraps the feedback list under the JSON key feedback; an absent key gives null, not an empty
 * list.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MessageConfigs (
        @SerializedName("feedback")
        @Expose
        var feedback: List<FeedbackData>? = null
): Serializable
