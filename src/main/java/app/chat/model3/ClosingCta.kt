/*
 * Describes a closing call-to-action with a type, a title, up to two action buttons and an
 * alignment, each read by Gson from its JSON key.
 */
package app.chat.model3

import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The type and alignment are plain strings, and this class does not check their values.
 */
data class ClosingCta(
    @Expose
    @SerializedName("type") var type: String?,
    @Expose
    @SerializedName("title") var title: RichTextData?,
    @Expose
    @SerializedName("primaryButton") var primaryButton: ActionButton?,
    @Expose
    @SerializedName("secondaryButton") var secondaryButton: ActionButton?,
    @Expose
    @SerializedName("alignment") var alignment: String?

) : Serializable
