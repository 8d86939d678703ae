/*
 * Serializable wrapper adding an optional rich-text subtitle beneath an actionable button.
 */
package app.chat.model5

import app.ui.label.RichTextData
import java.io.Serializable

data class ActionableButtonWithSubtitle(
    val actionButton: ActionableButton?,
    val subtitle: RichTextData?
): Serializable
