package app.chat.model3

import app.serialization.Expose
import app.serialization.SerializedName
import app.ui.label.RichTextData
import java.io.Serializable

/**
 * The action_button key maps to actionButton; subtitle is nullable rich text.
 */
data class ActionButtonWithSubtitle(
    @Expose
    @SerializedName("action_button")
    val actionButton: ActionButton?,

    @Expose
    @SerializedName("subtitle")
    val subtitle: RichTextData?,
) : Serializable
