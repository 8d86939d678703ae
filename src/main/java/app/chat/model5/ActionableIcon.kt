package app.chat.model5

import app.alert.data.IconData
import app.chat.model3.ChatBaseAction
import java.io.Serializable

/**
 * Represents an icon.
 * [iconData] This includes associated image and its customization
 * [action] This is the action which happens on icon click
 *
 */
data class ActionableIcon(
    val iconData: IconData?,
    val action: ChatBaseAction?
): Serializable
