/*
 * Fetches the cancellation info through the use case and publishes a Success with default texts
 * and no selection; any failure publishes an Error.
 */
package app.cancelsubscription

suspend fun CancelSubscriptionViewModel.loadSubscriptionInfo() {
    try {
        val response = useCase.getCancelInfo()
        // Missing response data yields an empty title, subtitle and reason list rather than nulls.
        _uiState.value= (CancelSubscriptionState.Success(
            title = response.data?.title ?: "",
            subTitle = response.data?.sub_title ?: "",
            reasons = response.data?.reason_list ?: emptyList(),
            selectedReason = null,
            isButtonEnabled = false,
            cancelButtonText = "Cancel Subscription",
            dontCancelButtonText = "Don't Cancel",
            showFeedbackField = false
        ))
    } catch (e: Exception) {
        // A null exception message becomes the text "null" through toString().
        _uiState.value= (CancelSubscriptionState.Error(e.message.toString()))
    }
}
