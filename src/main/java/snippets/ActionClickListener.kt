/*
 * Dispatches a tap as a chat action: the when on actionType picks the snippet's own click action
 * or one button's, copies its type and data into a single ChatBaseAction and hands it to the
 * fragment behind the snippet's interaction. If the data, the chosen action, the interaction or
 * the fragment is null, the tap does nothing.
 */
package snippets

import android.view.View
import app.chat.model3.ChatBaseAction
import app.chat.model4.ActionType

// actionType: 0 = snippet click, 1 = left button, anything else = right button
class ActionClickListener(private val snippet: ImageTextSnippetType30, val actionType: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(actionType){
            0 -> snippet.data?.let { data ->
                data.clickAction?.let {
                    // Every branch builds the same one-item list with
                    // ActionType.GENERIC_ACTIONABLE and differs only in where the action comes
                    // from.
                    snippet.interaction?.fragmentRef?.get()?.performActions(listOf(ChatBaseAction(it.type, it.data)), ActionType.GENERIC_ACTIONABLE)
                }
            }

            1 -> snippet.data?.let { data ->
                data.leftButton?.let {
                    it.clickAction?.let {
                        snippet.interaction?.fragmentRef?.get()?.performActions(listOf(ChatBaseAction(it.type, it.data)), ActionType.GENERIC_ACTIONABLE)
                    }
                }
            }

            else ->
                snippet.data?.let { data ->
                    data.rightButton?.let {
                        it.clickAction?.let {
                            snippet.interaction?.fragmentRef?.get()?.performActions(listOf(ChatBaseAction(it.type, it.data)), ActionType.GENERIC_ACTIONABLE)
                        }
                    }
                }
        }
    }
}
