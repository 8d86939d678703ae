package com.elsator.android.views.aiChat

/**
 * Only what the Moshi adapters AiChatActivity_OpenAIResponse*JsonAdapter read and write: an
 * OpenAI chat-completion reply (choices, each with a message and its content). The AI chat screen
 * of this name exists nowhere in the tree; AiChatV2Activity is the one the app opens.
 */
class AiChatActivity {
    data class OpenAIResponse(val choices: List<Choice>) {
        data class Choice(val message: Message) {
            data class Message(val content: String)
        }
    }
}
