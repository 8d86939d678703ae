/*
 * Holds a plain text message body from the content key; it is null when the key is absent.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TextMessageData(
    @Expose @SerializedName("content") var content: String? = null
) : Serializable
