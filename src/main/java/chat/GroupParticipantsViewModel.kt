/*
 * Fetches a conversation's participants on the IO dispatcher and feeds each outcome into one
 * LiveData. It posts a loading state first, then either the API result or an error result built
 * from the exception text. Responses and caught failures are both passed to ApiErrorReporter.
 */
package chat

import androidx.lifecycle.MutableLiveData
import app.api.ChatApi
import app.chat.ui2.ChatRepoExceptionHandler
import app.chat.model3.ApiResult
import app.network.model.ApiErrorReporter
import app.chat.ui2.ScopedJobHolder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Loads the participants of a conversation and posts the result. */
class GroupParticipantsViewModel(val chatCoreApiService: ChatApi) : ScopedJobHolder() {
    val participantsLiveData: MutableLiveData<ApiResult<*>> = MutableLiveData()

    fun loadParticipants(conversationId: String) {
        // Set synchronously through value, so this call must happen on the main thread. The later
        // results use postValue because they are produced on a background thread.
        participantsLiveData.value = ApiResult.loading<Any>()
        scope.launch(Dispatchers.IO + ChatRepoExceptionHandler(CoroutineExceptionHandler.Key)) {
            try {
                val response = runSuspend {
                    chatCoreApiService.getGroupParticipants(conversationId)
                }
                ApiErrorReporter.reportApiResponse(response)
                participantsLiveData.postValue(response)
            } catch (e: Exception) {
                participantsLiveData.postValue(ApiResult.fromMessage<Any>(e.toString()))
                ApiErrorReporter.reportEndpointError("alpha/group/participants", e)
            }
        }
    }
}
