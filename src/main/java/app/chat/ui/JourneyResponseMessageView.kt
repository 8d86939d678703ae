/*
 * Renders a journey response message as a series of curated snippets inside a placeholder layout,
 * logging a support event for each snippet. setData accepts only JourneyResponseMessageBubbleData.
 * It clears the placeholder and walks curatedSnippets in list order, adding a text-snippet view
 * for each ChatTextSnippetType3Data and logging any other type as unsupported. It then hands the
 * data to the base chat bubble. Its events carry only the message and session ids.
 */
package app.chat.ui

import android.content.Context
import android.widget.LinearLayout
import app.chat.model2.ChatTextSnippetType3Data
import app.chat.model5.JourneyResponseMessageBubbleData
import app.chat.model5.SeparatorMessageData
import app.theme.AppHelper
import com.elsator.android.R

class JourneyResponseMessageView @JvmOverloads constructor(
    ctx: Context,
    listener: JourneyResponseMessageListener? = null
) : BaseChatBubble(ctx, listener) {

    interface JourneyResponseMessageListener : BaseChatBubble.ChatBubbleListener

    var responseMessage: JourneyResponseMessageBubbleData? = null
    /**
     * Public and nullable; if no view has this id, every add below does nothing.
     */
    val placeholder: LinearLayout? = findViewById(R.id.layout_placeholder)

    /**
     * Data of any other type is ignored, with no event sent and no call to the base setData.
     */
    override fun setData(data: SeparatorMessageData?) {
        (data as? JourneyResponseMessageBubbleData)?.let {
            responseMessage = it
            // Cleared first, so a reused view shows only the current message's snippets.
            placeholder?.removeAllViews()
            // responseMessage was assigned a non-null value just above, so this block runs on
            // every accepted call.
            responseMessage?.let { message ->
                message.curatedSnippets.forEach { configMarker ->
                    if (configMarker is ChatTextSnippetType3Data) {
                        ChatTextSnippetView(context, null).apply {
                            setData(configMarker)
                            // Wrap-content width with no margins, unlike the header snippet in
                            // JourneyMessageView, which fills the width and has spacing.
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                        }.also {
                            // addView without an index appends, so children follow curatedSnippets
                            // order; for example, snippets A, an unsupported one, then B give
                            // children A then B.
                            placeholder?.addView(
                                it
                            )
                        }
                        AppHelper.trackSupportEvent(
                            "JOURNEY_RESPONSE_MESSAGE_COMPONENT_RENDERED",
                            hashMapOf(
                                "component_id" to configMarker.componentId.orEmpty(),
                                "component_type" to "text_snippet_type_3",
                                "message_id" to responseMessage?.messageId.orEmpty(),
                                "internal_message_id" to responseMessage?.internalMessageId.orEmpty(),
                                "chat_session_id" to responseMessage?.messageSessionId.orEmpty()
                            )
                        )
                    } else {
                        // A skipped snippet leaves no gap in the layout; this event is its only
                        // record.
                        AppHelper.trackSupportEvent(
                            "UNSUPPORTED_JOURNEY_RESPONSE_MESSAGE_COMPONENT",
                            hashMapOf(
                                "message_id" to responseMessage?.messageId.orEmpty(),
                                "internal_message_id" to responseMessage?.internalMessageId.orEmpty(),
                                "chat_session_id" to responseMessage?.messageSessionId.orEmpty()
                            )
                        )
                    }
                }
                // Also called when curatedSnippets is empty; the placeholder then stays empty and
                // no component events are sent.
                super.setData(data)
            } ?: AppHelper.trackSupportEvent(
                "EMPTY_JOURNEY_RESPONSE_MESSAGE",
                hashMapOf(
                    "message_id" to responseMessage?.messageId.orEmpty(),
                    "internal_message_id" to responseMessage?.internalMessageId.orEmpty(),
                    "chat_session_id" to responseMessage?.messageSessionId.orEmpty()
                )
            )
        }
    }
}
