/*
 * Wraps an ActionButton, read from the snake_case key "action_button", with rich subtitle text;
 * both are nullable, so callers must handle a missing part.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.ui.label.RichTextData
import java.io.Serializable

data class ActionButtonWithSubtitle(
    @Expose
    @SerializedName("action_button")
    val actionButton: ActionButton?,

    @Expose
    @SerializedName("subtitle")
    val subtitle: RichTextData?,
) : Serializable
