/*
 * Asks the view model's chat API for the user's details and returns the result unchanged.
 */
package chat

import app.api.CoreApi

internal class FetchSettingsLambda(
    private val repository: ChatViewModel
) {
    suspend fun invokeSuspend(): Any? {
        val chatCoreApiService = repository.chatCoreApiService
        return chatCoreApiService.getUserDetails()
    }
}
