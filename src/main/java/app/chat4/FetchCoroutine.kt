/*
 * Sends an item selection through the repository and publishes the response on submitState.
 */
package app.chat4

import app.chat.model3.ApiResult

suspend fun QuestionViewModel.fetch(
    actionPath: String,
    endpointResponse: String,
    hashMap: HashMap<String, String>?
) {
    val response = repository.postItemSelection(actionPath, endpointResponse, hashMap)
    // Unchecked because generic types are erased, so the cast can't be verified at runtime.
    @Suppress("UNCHECKED_CAST")
    submitState.postValue(response as ApiResult<Any>)
}
