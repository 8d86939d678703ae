/*
 * Pairs an optional button label with the optional action it triggers, serializable as a unit.
 */
package app.chat.model5

import app.actions.ActionItem
import java.io.Serializable
import symelix.TextData

data class BottomSheetActionButtonData(
    val button: TextData?,
    val buttonAction: ActionItem?
) : Serializable
