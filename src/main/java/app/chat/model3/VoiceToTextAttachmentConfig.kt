/*
 * Gson-mapped voice-to-text attachment settings: an enabled flag and a rich-text suggestion.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.ui.label.RichTextData
import java.io.Serializable

/**
 * isEnabled maps to the JSON key enabled, and it stays null when that key is missing.
 */
data class VoiceToTextAttachmentConfig(
    @SerializedName("enabled")
    @Expose
    var isEnabled: Boolean? = null,

    @SerializedName("suggestion_text")
    @Expose
    var suggestionText: RichTextData? = null
    ) : Serializable
