/*
 * Holds optional colors for the message input area, its reply preview and message bubbles, and is
 * Serializable.
 */
package app.chat.input

import app.alert.data.ColorData
import java.io.Serializable

/**
 * All fifteen fields are nullable and have no defaults, so every caller passes each one, even if
 * null, and data-class equality compares all of them.
 */
data class MessageInputSnippetColors(
    val placeholderColor: ColorData?,
    val textColor: ColorData?,
    val bgColor: ColorData?,
    val inputBgColor: ColorData?,
    val leftIconColor: ColorData?,
    val rightIconColor: ColorData?,
    val previewIconColor: ColorData?,
    val outgoingMessageColor: ColorData?,
    val incomingMessageColor: ColorData?,
    val replyCrossIconColor: ColorData?,
    val inputFieldThemeColor: ColorData?,
    val replyMessageOwnerColor: ColorData?,
    val replyMessageColor: ColorData?,
    val leftIconTextColor: ColorData?,
    val rightIconTextColor: ColorData?,
): Serializable {}
