package chat

import androidx.lifecycle.MutableLiveData
import app.api.ApiUrls
import app.api.ChatApi
import app.chat.model3.ApiResult
import app.chat.model3.Feedback
import app.chat.model3.FeedbackConfig
import app.chat.model3.SubmitCSAT as SubmitCsat
import app.chat.ui2.ScopedJobHolder
import app.network.model.ApiErrorReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CsatViewModel(private val apiService: ChatApi) : ScopedJobHolder() {
    var pendingRequest: Feedback? = null
    val csatResult = MutableLiveData<ApiResult>()
    val feedbackResult = MutableLiveData<ApiResult>()


    fun submitFeedback(feedbackTitle: String, feedbackBody: String) {
        feedbackResult.postValue(ApiResult.loading())
        // No local catch here: anything thrown inside the coroutine goes to the exception handler,
        // unlike submitCsat.
        scope.launch(Dispatchers.IO + SubmitFeedbackExceptionHandler(this@CsatViewModel, feedbackTitle, feedbackBody)) {
            val result = runSuspend {
                apiService.createFeedback(FeedbackConfig(feedbackTitle, feedbackBody))
            }
            ApiErrorReporter.reportApiResponse(result)
            feedbackResult.postValue(result)
        }
    }

    fun submitCsat(
        submitCSATResponse: SubmitCsat
    ) {
        // Unlike submitFeedback, this sets the value synchronously, so it must be called on the
        // main thread.
        csatResult.value = ApiResult.loading()
        scope.launch(Dispatchers.IO + SubmitCsatExceptionHandler(this@CsatViewModel, submitCSATResponse)) {
            try {
                val result =
                    runSuspend { apiService.createFeedback(submitCSATResponse) }
                ApiErrorReporter.reportApiResponse(result)
                csatResult.postValue(result)
            } catch (exception: Exception) {
                // The error result is posted before reporting, so observers leave the loading
                // state even if reporting fails.
                csatResult.postValue(ApiResult.fromMessage(exception.toString()))
                // conversationId is checked first, so it decides the reported endpoint when both
                // ids are set.
                when {
                    submitCSATResponse.conversationId != null -> {
                        ApiErrorReporter.reportEndpointError(ApiUrls.resolveUrl("user/users/csat"), exception)
                    }
                    submitCSATResponse.feedbackId != null -> {
                        ApiErrorReporter.reportEndpointError("user/feedback-service/submit", exception)
                    }
                    else -> {
                        ApiErrorReporter.reportCoroutineException(exception)
                    }
                }
            }
        }
    }
}
