/*
 * Epoxy controller that turns a list of ChatMessage into row models in list order, one model per
 * message. Prompt rows call back with their text and list position, creator rows share one Markwon
 * renderer, and typing rows are keyed by position.
 */
package com.elsator.android.creatorgpt.adapter

import chat.TypingMessageModel
import com.airbnb.epoxy.TypedEpoxyController

class GalleZaAdapter(
    private val markwon: io.noties.markwon.Markwon,
    private var promptClickListener: (String, Int) -> Unit
) :
    TypedEpoxyController<List<ChatMessage>>() {

    /**
     * Runs on each setData. The when is exhaustive over the sealed class, so adding a ChatMessage
     * subtype requires a branch here.
     */
    override fun buildModels(messages: List<ChatMessage>) {
        for ((index, message) in messages.withIndex()) {
            when (message) {
                is ChatMessage.PromptMessage ->
                    add(
                        PromptMessageModel(
                            message
                        ) {
                            // index is the position in the list given to this build. A prompt at
                            // position 3 reports 3 until the list is rebuilt.
                            promptClickListener.invoke(message.message, index)
                        }
                    )
                is ChatMessage.CreatorMessage ->
                    add(CreatorMessageModel(message, markwon))
                is ChatMessage.UserMessage -> add(UserMessageModel(message))
                // TypingMessage is a single object, so it is matched by equality. Its model takes
                // the position, which separates typing rows at different positions.
                ChatMessage.TypingMessage -> add(TypingMessageModel(index))
                is ChatMessage.EndMessage -> add(EndMessageModel(message))
            }
        }
    }

    companion object {
        /** What a prompt's AdapterDispatch (kind 7) runs: the prompt's text with its list index. */
        @JvmStatic
        fun onPromptClick(adapter: GalleZaAdapter, item: ChatMessage.PromptMessage, position: Int): Any? {
            adapter.promptClickListener(item.message, position)
            // Returns Unit as Any? to suit a caller that expects a value.
            return Unit
        }
    }
}
