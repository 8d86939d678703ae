/*
 * Logs an analytics event when a type-3 text snippet is tapped, then hands the message bound to
 * the view to a fragment callback if the view has a listener. Every id in the event comes from the
 * constructor's component data and the view's current data, not from the snippet argument.
 */
package app.chat.ui

import androidx.room.support.ChatFragmentCallbackDispatcher
import app.chat.model2.ChatTextSnippetType3Data
import app.chat.model5.ItemSelectionBottomSheetComponentData
import app.chat.model5.JourneyMessageBubbleData
import app.chat.ui2.ChatWindowBridge
import app.theme.AppHelper

class ChatNodeTapHandler(
    val componentData: ChatTextSnippetType3Data,
    val viewState: BaseJourneyMessageView,
    val dispatcher: ItemSelectionBottomSheetComponentData
) : SnippetInteraction {

    /**
     * Each id falls back to an empty string when its source is null, so the event map never holds
     * nulls. Page, journey and journey-variable ids are filled only when the message is a
     * JourneyMessageBubbleData; any other message sends empty strings for them.
     */
    override fun onSnippetClicked(snippet: ChatTextSnippetType3Data) {

        val componentId = componentData.componentId.orEmpty()
        val componentType = "text_snippet_type_3"
        val message = viewState.data
        val messageId = message?.messageId.orEmpty()
        val internalMessageId = message?.internalMessageId.orEmpty()
        val pageId = (message as? JourneyMessageBubbleData)?.pageId.orEmpty()
        val journeyId = (message as? JourneyMessageBubbleData)?.journeyId.orEmpty()
        val journeyVariableId =
            (message as? JourneyMessageBubbleData)?.journeyVariableId.orEmpty()
        val chatSessionId =
            message?.messageSessionId.orEmpty()

        AppHelper.trackEvent(
            "ZIA_GENERIC_TYPE_NODE_TAPPED",
            hashMapOf(
                "component_id" to componentId,
                "component_type" to componentType,
                "message_id" to messageId,
                "internal_message_id" to internalMessageId,
                "page_id" to pageId,
                "journey_id" to journeyId,
                "journey_variable_id" to journeyVariableId,
                "chat_session_id" to chatSessionId
            )
        )

        // The listener must be a ChatWindowBridge for the cast to succeed. The callback is built
        // inside withFragment with the fragment as receiver, and the dispatcher is passed in two
        // argument slots.
        viewState.listener?.let {
            val dispatchData = viewState.data
            (it as ChatWindowBridge).withFragment {
                ChatFragmentCallbackDispatcher(dispatcher, dispatchData, 4, dispatcher)(this)
            }
        }
    }
}
