package app.zalvozo

import app.chat.sdk.ChatErrorState

/**
 * Gives each chat error screen its image and its text, as resource ids.
 */
interface ChatErrorMapper {
    fun getErrorImage(type: ChatErrorState): Int

    fun getErrorMessage(type: ChatErrorState): Int
}
