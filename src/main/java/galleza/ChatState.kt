/*
 * The states of a chat screen. Messages and Offline carry the same metadata and message list, and
 * Error carries a code and an optional message.
 */
package galleza

import com.elsator.android.creatorgpt.GalleZaMetaData
import com.elsator.android.creatorgpt.adapter.ChatMessage

sealed class ChatState {
    object Idle : ChatState()
    /**
     * Loading keeps the prior Messages state, so the conversation can be restored. NoNetwork can
     * wrap any state, including another NoNetwork.
     */
    data class Loading(val prevState: Messages) : ChatState()
    data class NoNetwork(val prevState: ChatState) : ChatState()
    data class Messages(
        val metaData: GalleZaMetaData,
        val messages: List<ChatMessage>
    ) : ChatState()
    data class Offline(
        val metaData: GalleZaMetaData,
        val messages: List<ChatMessage>
    ) : ChatState()
    data class Error(val code: Int, val message: String?) : ChatState()
}
