/*
 * Serializable record of one interactive child entry: its mutable type, ids, content and primary
 * action, plus optional buttons, option payload, secondary click actions and content description.
 */
package app.chat.model5

import androidx.annotation.Keep
import app.actions.ActionItem
import app.chat.model3.ChatBaseAction
import java.io.Serializable
import kotlinx.parcelize.RawValue
import symelix.TextData

@Keep
data class ZiaInteractiveChildData(
    var type: BaseData,
    val id: Long,
    val valueId: String,
    val content: ZiaInteractiveChildContent,
    val action: ChatBaseAction?,
    val buttonsData: MutableList<@RawValue TextData>? = null,
    var optionPayLoad: ActionItem? = null,
    val secondaryClickActions:MutableList<@RawValue ActionItem>?=null,
    val contentDescription: String? = null
): Serializable
