/*
 * Contract for a text message bubble: rich text, left icon, link colour and an expandable state.
 */
package app.chat.model5

import app.alert.data.ColorData
import app.alert.data.IconData
import app.ui.label.RichTextData

interface TextBubble: SeparatorMessageData {
	val text: RichTextData?
	val isExpanded : Boolean
	val leftIcon: IconData?
	fun expand()
	val linkColor: ColorData?
}
