/*
 * Lists the states the cancel screen renders. Success carries the loaded texts, the reasons, the
 * current selection and the flags for the button and feedback field. CancelSuccess holds the
 * server response and Error holds a message. Loading, Initial and Idle carry no data.
 */
package app.cancelsubscription

import com.elsator.android.views.cancelSubscription.data.model.CancelReason
import com.elsator.android.views.cancelSubscription.data.model.CancelSubscriptionCancelResponse

sealed class CancelSubscriptionState {
    /**
     * loadSubscriptionInfo builds this with no selection, the button disabled and the feedback
     * field hidden.
     */
    data class Success(
        val title: String?,
        val subTitle: String?,
        val reasons: List<CancelReason>?,
        val selectedReason: CancelReason?,
        val isButtonEnabled: Boolean,
        val cancelButtonText: String?,
        val dontCancelButtonText: String?,
        val showFeedbackField: Boolean
    ) : CancelSubscriptionState()

    data class CancelSuccess(val response: CancelSubscriptionCancelResponse) : CancelSubscriptionState()
    data class Error(val message: String) : CancelSubscriptionState()
    object Loading : CancelSubscriptionState()
    object Initial : CancelSubscriptionState()
    object Idle : CancelSubscriptionState()
}
