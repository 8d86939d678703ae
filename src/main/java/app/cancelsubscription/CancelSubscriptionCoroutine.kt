/*
 * Sends a cancellation request through the view model's use case and publishes the outcome as a
 * state: CancelSuccess carrying the response, or Error carrying the exception's message.
 */
package app.cancelsubscription

import com.elsator.android.views.cancelSubscription.data.model.CancelSubscriptionCancelRequest

suspend fun CancelSubscriptionViewModel.cancelSubscription(reason: String, feedback: String, renewalSubscriptionId: String) {
    try {
        val request = CancelSubscriptionCancelRequest(
            reason,
            feedback,
            renewalSubscriptionId
        )

        requireNotNull(request.reason) { "Cancellation reason is required" }
        requireNotNull(request.renewal_subscription_id) { "Subscription ID is required" }

        val response = useCase.cancel(request)
        _uiState.value=CancelSubscriptionState.CancelSuccess(response)
    } catch (e: Exception) {
        // Any exception becomes an Error state, including the IllegalArgumentException that
        // requireNotNull throws. A null message becomes "Unknown error".
        _uiState.value= CancelSubscriptionState.Error(e.message ?: "Unknown error")
    }
}
