/*
 * Executes the request through the owner's chat data source and posts the outcome into the form
 * LiveData.
 */
package app.chat4

import app.chat.model3.ApiResult
import app.chat.model3.RequestActionContent
import app.chat.model4.RequestAction

internal class FetchAndPostLambda(
    private val owner: RequestFormViewModel,
    private val request: RequestActionContent,
    private val message: RequestAction
) : suspend () -> Unit {
    override suspend fun invoke() {
        val liveData = owner.formLiveData

        val pair = owner.repository.chatDataSource.execute(request)
        val apiResult: ApiResult<*>? = pair?.second

        // Both the pair and its second value must be non-null; otherwise null is posted instead of
        // a copy of the message.
        val updated: RequestAction? =
            if ((pair != null) && (apiResult != null)) message.copy(actionResponse = apiResult)
            else null

        liveData.postValue(updated)
    }
}
