/*
 * Serializable holder of optional text, highlight and icon colour styling; as a plain class, its
 * equality is by identity and it has no copy.
 */
package app.chat.model5

import app.alert.data.ColorData
import app.ui.label.RichTextData
import java.io.Serializable

class ChatStyleConfig(
    val messageText: RichTextData?,
    val subtitle: RichTextData?,
    val footer: RichTextData?,
    val isHighlighted: Boolean?,
    val leftIconData: ColorData?,
    val rightIconData: ColorData?
) : Serializable
