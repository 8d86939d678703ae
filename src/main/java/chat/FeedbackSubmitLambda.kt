/*
 * Returns a coroutine block that runs FetchResponseLambda for the given IDs, reports the response
 * and posts it to feedbackResult. Any exception instead posts an ApiResult made from its text. It
 * is reported against the endpoint chosen by which ID is set.
 */
package chat

import app.api.ApiUrls
import app.chat.model3.ApiResult
import app.chat.ui2.ScopedJobHolder
import app.network.model.ApiErrorReporter
import kotlinx.coroutines.CoroutineScope

/**
 * Submit CSAT response using /users/csatForm if we have conversationId
 * Otherwise use /feedback-service/form if we have feedbackId
 */
internal fun CsatViewModel.FeedbackSubmitLambda(conversationId: String?, feedbackId: String?): suspend CoroutineScope.() -> Unit =
    {
        try {
            feedbackResult.postValue(
                ScopedJobHolder.runSuspend { FetchResponseLambda(this@FeedbackSubmitLambda, feedbackId, conversationId)() }.also {
                    ApiErrorReporter.reportApiResponse(it)
                }
            )
        } catch (e: Exception) {
            feedbackResult.postValue(ApiResult.fromMessage<Any>(e.toString()))

            when {
                conversationId != null -> ApiErrorReporter.reportEndpointError(ApiUrls.resolveUrl("user/users/csatForm"), e)
                // Unlike the csatForm branch, this path is passed without resolveUrl.
                feedbackId != null -> ApiErrorReporter.reportEndpointError("user/feedback-service/form", e)
                else -> ApiErrorReporter.reportCoroutineException(throwable = e)
            }
        }
    }
