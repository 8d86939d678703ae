/*
 * Renders one journey message by placing a single header component inside a placeholder layout and
 * logging a support analytics event describing what was shown. setData accepts only
 * JourneyMessageBubbleData. It clears the placeholder, then builds either a text-snippet view or a
 * media grid depending on the header's type, and finally passes the data to the base class.
 * Headers of any other type are logged as unsupported and get no view, and a missing header is
 * logged as an empty message. The placeholder's width is fixed at construction from the inherited
 * maximum placeholder width.
 */
package app.chat.ui

import android.content.Context
import android.widget.LinearLayout
import app.chat.model2.ChatTextSnippetType3Data
import app.chat.model5.AttachmentBubbleData
import app.chat.model5.SeparatorMessageData
import app.chat.model5.JourneyMessageBubbleData
import app.chat4.ViewUtils
import app.theme.AppHelper
import com.elsator.android.R

class JourneyMessageView @JvmOverloads constructor(ctx: Context, listener: JourneyMessageListener? = null) : BaseJourneyMessageView(ctx, listener) {

    interface JourneyMessageListener : BaseJourneyMessageView.ChatBubbleListener

    /**
     * Holds the last message accepted by setData; its ids fill every analytics event sent during
     * that call.
     */
    var journeyMessage: JourneyMessageBubbleData? = null

    /**
     * toInt drops any fractional pixel; the result is used as the left and top margin of the
     * header view.
     */
    private val spacing = ViewUtils.dimen(R.dimen.sushi_spacing_mini, getContext()).toInt()

    /**
     * Nullable because findViewById returns null when no view has this id; every use below goes
     * through a safe call, so a missing placeholder simply skips the layout work.
     */
    private val placeholder = findViewById<LinearLayout>(R.id.layout_placeholder)

    init {
        // Caps the width at the base class's maximum placeholder width, while the height follows
        // the content.
        placeholder?.layoutParams = LinearLayout.LayoutParams(getMaxPlaceholderWidthInPixels(), LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Data of any other type is ignored entirely: the view does not change, no event is sent and
     * the base setData is not called.
     */
    override fun setData(data: SeparatorMessageData?) {
        (data as? JourneyMessageBubbleData)?.let {
            journeyMessage = it
            // Cleared before adding, so repeated setData calls on the same view show only the
            // current header instead of stacking old ones.
            placeholder?.removeAllViews()
            // The block ends with super.setData, which returns Unit, so the elvis branch below
            // runs only when headerData is null; in that case the base setData is not reached.
            journeyMessage?.headerData?.let { configMarker ->
                if (configMarker is ChatTextSnippetType3Data) {
                    ChatTextSnippetView(getContext(), null).apply {
                        setData(configMarker)
                        // Text snippets stretch to the placeholder's full width, while the media
                        // grid below wraps its content.
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(spacing, spacing, 0, 0)
                        }
                    }.also {
                        // Index 0 puts the view first; after the clear above, it is the only
                        // child.
                        placeholder?.addView(it, 0)
                    }
                    // orEmpty turns each null id into an empty string, so the map never holds null
                    // values.
                    AppHelper.trackSupportEvent(
                        "JOURNEY_MESSAGE_RENDERED",
                        hashMapOf(
                            "component_id" to configMarker.componentId.orEmpty(),
                            "component_type" to "text_snippet_type_3",
                            "message_id" to journeyMessage?.messageId.orEmpty(),
                            "internal_message_id" to journeyMessage?.internalMessageId.orEmpty(),
                            "page_id" to journeyMessage?.pageId.orEmpty(),
                            "journey_id" to journeyMessage?.journeyId.orEmpty(),
                            "journey_variable_id" to journeyMessage?.journeyVariableId.orEmpty(),
                            "chat_session_id" to journeyMessage?.messageSessionId.orEmpty()
                        )
                    )
                } else if (configMarker is AttachmentBubbleData) {
                    // as? yields null when the view's listener does not implement
                    // MediaGridInteraction, and the grid then gets no interaction callbacks.
                    MediaGridView(getContext(), listener as? MediaGridView.MediaGridInteraction).apply {
                        setData(configMarker)
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(spacing, spacing, 0, 0)
                        }
                    }.also {
                        placeholder?.addView(it, 0)
                    }
                    // Sends the same payload as the text-snippet event; only the component id and
                    // component type differ.
                    AppHelper.trackSupportEvent(
                        "JOURNEY_MESSAGE_RENDERED",
                        hashMapOf(
                            "component_id" to configMarker.componentId.orEmpty(),
                            "component_type" to "email_message_snippet",
                            "message_id" to journeyMessage?.messageId.orEmpty(),
                            "internal_message_id" to journeyMessage?.internalMessageId.orEmpty(),
                            "page_id" to journeyMessage?.pageId.orEmpty(),
                            "journey_id" to journeyMessage?.journeyId.orEmpty(),
                            "journey_variable_id" to journeyMessage?.journeyVariableId.orEmpty(),
                            "chat_session_id" to journeyMessage?.messageSessionId.orEmpty()
                        )
                    )
                } else {
                    // Unknown header types add no view and send no component fields, but the base
                    // setData below still runs.
                    AppHelper.trackSupportEvent(
                        "UNSUPPORTED_JOURNEY_MESSAGE_COMPONENT",
                        hashMapOf(
                            "message_id" to journeyMessage?.messageId.orEmpty(),
                            "internal_message_id" to journeyMessage?.internalMessageId.orEmpty(),
                            "page_id" to journeyMessage?.pageId.orEmpty(),
                            "journey_id" to journeyMessage?.journeyId.orEmpty(),
                            "journey_variable_id" to journeyMessage?.journeyVariableId.orEmpty(),
                            "chat_session_id" to journeyMessage?.messageSessionId.orEmpty()
                        )
                    )
                }
                // Reached for all three header cases, after the placeholder content has been
                // built.
                super.setData(data)
            }
                ?: AppHelper.trackSupportEvent(
                    "EMPTY_JOURNEY_MESSAGE",
                    hashMapOf(
                        "message_id" to journeyMessage?.messageId.orEmpty(),
                        "internal_message_id" to journeyMessage?.internalMessageId.orEmpty(),
                        "page_id" to journeyMessage?.pageId.orEmpty(),
                        "journey_id" to journeyMessage?.journeyId.orEmpty(),
                        "journey_variable_id" to journeyMessage?.journeyVariableId.orEmpty(),
                        "chat_session_id" to journeyMessage?.messageSessionId.orEmpty()
                    )
                )
        }
    }
}
