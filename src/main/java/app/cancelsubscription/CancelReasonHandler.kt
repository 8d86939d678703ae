/*
 * Stores a tapped cancel reason in the view model's state, enabling the submit button and showing
 * the feedback field only for an "other" reason.
 */
package app.cancelsubscription

import com.elsator.android.views.cancelSubscription.data.model.CancelReason

class CancelReasonHandler(
    private val fragment: CancelSubscriptionFragment
) : (CancelReason) -> Unit {
    override fun invoke(reason: CancelReason) {
        val currentState = fragment.viewModel.uiState
        // For example, a reason "other", or a description containing "Other" or "अन्य" in any
        // case, shows the field.
        val isOther = reason.description?.contains("other", ignoreCase = true) == true ||
                      reason.reason.equals("other", ignoreCase = true) ||
                      reason.description?.contains("अन्य", ignoreCase = true) == true
        val state = currentState.value
        // Only a Success state is updated; in any other state the tap is ignored.
        if (state is CancelSubscriptionState.Success) {
            currentState.value = state.copy(
                selectedReason = reason,
                isButtonEnabled = true,
                showFeedbackField = isOther
            )
        }
    }
}
