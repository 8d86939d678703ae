/*
 * Declares a serializable chat bubble contract that adds animation config, a first-message time, a
 * ttl, interactive child options, buttons and top-level messages to separator message data.
 */
package app.chat.model5

import app.config3.LayoutConfigData
import app.ui.label.RichTextData
import java.io.Serializable

interface ChatBubbleData : SeparatorMessageData, Serializable {
    val animationData: LayoutConfigData?
    val firstMessageTime: RichTextData?
    val ttl: Long
    val interactiveChildOptions: ZiaInteractiveChildOptions?
    val buttonsData: List<Any>?
    val topLevelMessages: List<Any?>?
}
