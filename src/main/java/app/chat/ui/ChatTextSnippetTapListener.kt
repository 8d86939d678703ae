/*
 * Handles a tap on a type-3 text snippet by logging an analytics event that describes the tapped
 * component and its message, then passing the tapped snippet, the message data and this listener's
 * own snippet to the chat window fragment.
 */
package app.chat.ui

import app.chat.ui2.ChatWindowBridge
import app.chat.model2.ChatTextSnippetType3Data
import app.chat.model5.JourneyMessageBubbleData
import app.theme.AppHelper

class ChatTextSnippetTapListener(
    private val snippet: ChatTextSnippetType3Data,
    private val listener: BaseJourneyMessageView,
) : SnippetInteraction {
    override fun onSnippetClicked(clickedSnippet: ChatTextSnippetType3Data) {
        // Missing ids are sent as empty strings. The page, journey and journey-variable ids are
        // filled only when the message data is a JourneyMessageBubbleData.
        AppHelper.trackSupportEvent(
            ename = "ZIA_GENERIC_TYPE_NODE_TAPPED",
            map = hashMapOf(
                "component_id" to (snippet.componentId.orEmpty()),
                "component_type" to "text_snippet_type_3",
                "message_id" to (listener?.data?.messageId.orEmpty()),
                "internal_message_id" to (listener?.data?.internalMessageId.orEmpty()),
                "page_id" to ((listener.data as? JourneyMessageBubbleData)?.pageId.orEmpty()),
                "journey_id" to ((listener.data as? JourneyMessageBubbleData)?.journeyId.orEmpty()),
                "journey_variable_id" to ((listener.data as? JourneyMessageBubbleData)?.journeyVariableId.orEmpty()),
                "chat_session_id" to (listener.data?.messageSessionId.orEmpty())
            )
        )
        val messageData = listener.data
        (listener.listener as? ChatWindowBridge)?.withFragment {
            setSelectedSnippet(clickedSnippet, messageData, snippet)
        }
    }


}
