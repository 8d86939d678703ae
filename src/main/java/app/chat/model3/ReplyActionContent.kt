/*
 * Holds a status string and bottom rich text for a reply action.
 */
package app.chat.model3

import app.ui.label.RichTextData
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Both properties are nullable, so either one may be absent.
 */
data class ReplyActionContent(
    @Expose
    @SerializedName("status")
    var status: String? = null,

    @Expose
    @SerializedName("bottom_text")
    var bottomText: RichTextData? = null
): Serializable
