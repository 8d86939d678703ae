/*
 * Optional input settings: a character limit, whether to show a count, line bounds and a bottom
 * label.
 */
package app.chat.input

import app.ui.label.LabelSpec
import java.io.Serializable

data class MessageInputSnippetUiConfig(
    val chatLimit: Int?,
    val shouldShowCharCount: Boolean?,
    val maxInputLines: Int?,
    val minInputLines: Int?,
    val bottomText: LabelSpec?
): Serializable
