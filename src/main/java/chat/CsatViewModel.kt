/*
 * Runs the feedback-form load and the CSAT submission, and reports each one's progress and outcome
 * through its own LiveData. Both methods first post a loading result. They then launch the request
 * on the IO dispatcher within the holder's scope. A CoroutineExceptionHandler turns any uncaught
 * throwable into an error result on that same LiveData. Submission also passes successes and
 * failures to ApiErrorReporter.
 */
package chat

import androidx.lifecycle.MutableLiveData
import app.api.ApiUrls
import app.api.ChatApi
import app.chat.model3.ApiResult
import app.chat.model3.Feedback
import app.chat.model3.SubmitCSAT
import app.chat.ui2.ScopedJobHolder
import app.network.model.ApiErrorReporter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CsatViewModel(val apiService: ChatApi) : ScopedJobHolder() {
    var pendingRequest: Feedback? = null
    /**
     * Receives the loading, success or error result of submitCsat, as feedbackResult does for
     * loadFeedback.
     */
    val csatResult = MutableLiveData<ApiResult<*>>()
    val feedbackResult = MutableLiveData<ApiResult<*>>()


    /** Loads the CSAT form (CSATForm) of a conversation or of a feedback id into feedbackResult. */
    fun loadFeedback(conversationId: String?, feedbackId: String?) {
        feedbackResult.postValue(ApiResult.loading<Any>())
        // FeedbackSubmitLambda catches and reports the request's own failures; anything else goes
        // to the exception handler.
        scope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            feedbackResult.postValue(ApiResult.fromMessage<Any>(throwable.toString()))
        }, block = FeedbackSubmitLambda(conversationId, feedbackId))
    }

    fun submitCsat(
        submitCSATResponse: SubmitCSAT
    ) {
        // Unlike loadFeedback, this sets the value synchronously, so it must be called on the
        // main thread.
        csatResult.value = ApiResult.loading<Any>()
        scope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            csatResult.postValue(ApiResult.fromMessage<Any>(throwable.toString()))
        }) {
            // An exception thrown while building or reporting the result is handled by this catch,
            // not by the scope's handler.
            try {
                val result =
                    runSuspend(FeedbackCreateLambda(submitCSATResponse))
                ApiErrorReporter.reportApiResponse(result)
                csatResult.postValue(result)
            } catch (exception: Exception) {
                csatResult.postValue(ApiResult.fromMessage<Any>(exception.toString()))
                // Picks the endpoint the failure is reported under. When both ids are set,
                // conversationId wins. A submission with neither id is reported as a plain
                // coroutine exception.
                when {
                    submitCSATResponse.conversationId != null -> {
                        ApiErrorReporter.reportEndpointError(ApiUrls.resolveUrl("user/users/csat"), exception)
                    }
                    submitCSATResponse.feedbackId != null -> {
                        ApiErrorReporter.reportEndpointError("user/feedback-service/submit", exception)
                    }
                    else -> {
                        ApiErrorReporter.reportCoroutineException(throwable = exception)
                    }
                }
            }
        }
    }
}
