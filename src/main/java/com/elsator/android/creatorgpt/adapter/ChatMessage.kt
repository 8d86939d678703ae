/*
 * Closed set of chat row kinds the adapter switches on: text rows carrying an id, an EndMessage
 * holding a string resource id, and one shared TypingMessage object.
 */
package com.elsator.android.creatorgpt.adapter

import com.elsator.android.R

sealed class ChatMessage {
    data class CreatorMessage(val id: Int, val message: String) : ChatMessage()
    data class EndMessage(val message: Int = R.string.unable_to_respond) : ChatMessage()
    data class UserMessage(val id: Int, val message: String) : ChatMessage()
    data class PromptMessage(val id: Int, val message: String,val isClickable : Boolean) : ChatMessage()
    object TypingMessage : ChatMessage()
}
