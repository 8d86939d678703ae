/*
 * Gson-mapped, serializable holder pairing an optional rich-text message with an optional metadata
 * string for a bot option.
 */
package app.chat.model3

import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BotOptionPayload(

    @SerializedName("message")
    @Expose
    val message: RichTextData? = null,

    @SerializedName("metadata")
    @Expose
    val metadata: String? = null

) : Serializable
