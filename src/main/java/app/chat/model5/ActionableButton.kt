/*
 * Serializable pair of optional button text and its chat action.
 */
package app.chat.model5

import app.chat.model3.ChatBaseAction
import java.io.Serializable
import symelix.TextData

data class ActionableButton(
    val buttonData: TextData?,
    val action: ChatBaseAction?
): Serializable
