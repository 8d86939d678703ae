/*
 * Turns a bot reply into the next chat state, but only if the reply has text and the view model is
 * still in Loading. It rebuilds the message list from the state saved before loading, drops its
 * last entry and appends the reply and any suggested prompts. Then it logs a response event,
 * publishes a Messages state and moves the shared reply counter forward. A reply arriving in any
 * other state, or with no text, changes nothing.
 */
package galleza

import analytics4.AnalyticsLogger
import com.elsator.android.creatorgpt.adapter.ChatMessage
import com.elsator.android.data.model.galleza.GalleZaBotMessageResponse
import kotlin.jvm.internal.Ref

suspend fun handleBotResponse(
    response: GalleZaBotMessageResponse,
    viewModel: GalleZaViewModel,
    botMessageId: Int,
    replyCount: Ref.IntRef,
    userMessage: String,
    idx: Int
) {
    if (!response.message.isNullOrEmpty()) {
        val loadingState =
            viewModel.state.value as? ChatState.Loading ?: return

        val loadingStateMetadata = loadingState.prevState.metaData
        val messages = loadingState.prevState.messages.toMutableList()

        if (messages.isNotEmpty()) {
            // drop the last message before appending the reply
            messages.removeAt(messages.lastIndex)
        }

        // Ids follow list positions: four earlier messages drop to three, so the reply gets id 3
        // and two prompts get 4 and 5.
        val currentIdx = messages.size

        val botResponseMessage = ChatMessage.CreatorMessage(
            id = currentIdx,
            message = response.message ?: ""
        )
        messages.add(botResponseMessage)

        val nextPrompts = response.prompts
        if (!nextPrompts.isNullOrEmpty()) {
            val selectableMessages = nextPrompts.mapIndexed { i, prompt ->
                ChatMessage.PromptMessage(
                    id = messages.size + i,
                    message = prompt,
                    isClickable = true
                )
            }
            messages.addAll(selectableMessages)
        }
        val event = AnalyticsLogger.event("creator_chat")
        event.addProperty("status", "creator_chat_response_received")
        event.addProperty("source_screen", loadingStateMetadata.sourceScreen)
        event.addProperty("source_section", loadingStateMetadata.sourceSection)
        event.addProperty("series_slug", loadingStateMetadata.seriesSlug)
        event.addProperty("bot_message_id", botMessageId)
        // The count is logged before it is updated below, so it reports the value the caller
        // passed in.
        event.addProperty("count", replyCount.element)
        event.addProperty("query", userMessage.take(100))
        event.addProperty("answer", response.message)
        event.addProperty("prompt", response.prompts.toString())
        event.send()
        val validState = ChatState.Messages(loadingStateMetadata, messages)
        with(viewModel.mutableState) { value = validState }
        // The counter is set from idx rather than incremented, and the caller sees the change
        // through the shared reference.
        replyCount.element = idx + 1
    }
}
