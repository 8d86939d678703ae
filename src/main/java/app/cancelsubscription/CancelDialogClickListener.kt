/*
 * Handles the three buttons of the cancel-subscription screen, picking the branch from the type
 * given at construction: 0 submits the cancellation, 1 goes back, and any other value keeps the
 * subscription. Every branch first sends an analytics event tagged with the renewal subscription
 * id from the fragment arguments, or an empty string when it is absent. The submit branch reads
 * the chosen reason from the view model's Success state and starts the cancel call in the view
 * model's scope. The other two branches release the view model and the fragment's binding before
 * leaving the screen.
 */
package app.cancelsubscription

import android.view.View
import analytics4.AnalyticsLogger
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * One instance is made per button, and any type other than 0 and 1 runs the don't-cancel branch.
 */
internal class CancelDialogClickListener(
    private val fragment: CancelSubscriptionFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // The binding is force-unwrapped, so this branch must only run while the view
                // exists; branches 1 and else set it to null.
                val binding = fragment.binding!!
                val feedbackText = binding.etFeedback.text?.toString() ?: ""
                val arguments = fragment.arguments
                val renewalSubscriptionId = arguments?.getString("renewal_subscription_id") ?: ""
                val hasFeedback = feedbackText.isNotBlank()
                val event = AnalyticsLogger.createEvent("cancel_subscription_submitted")
                // Only whether the feedback is non-blank is logged, as the string "true" or
                // "false", never the text itself.
                event.putParam("cancel_feedback_text", hasFeedback.toString())
                event.putParam("renewal_subscription_id", renewalSubscriptionId)
                event.send()
                val currentBinding = fragment.binding!!
                val feedback = currentBinding.etFeedback.text?.toString()
                val submitArguments = fragment.arguments
                val submitRenewalSubscriptionId = submitArguments?.getString("renewal_subscription_id") ?: ""
                val viewModel = fragment.viewModel
                // Any state other than Success gives null here, so the click sends the event above
                // and does nothing more.
                val uiState = viewModel.uiState.value as? CancelSubscriptionState.Success
                if (uiState?.selectedReason?.reason != null) {
                    val reason = uiState.selectedReason.reason
                    // Feedback text is only sent when the feedback field is shown
                    val feedbackToSend = if (uiState.showFeedbackField) feedback else null
                    viewModel.viewModelScope.launch {
                        // A hidden feedback field or null text is sent as an empty string, and the
                        // call runs in viewModelScope, so it is tied to the view model's lifetime
                        // rather than to this click.
                        viewModel.cancelSubscription(reason, feedbackToSend ?: "", submitRenewalSubscriptionId)
                    }
                    return
                }
                return
            }
            1 -> {
                val arguments = fragment.arguments
                val renewalSubscriptionId = arguments?.getString("renewal_subscription_id") ?: ""
                val event = AnalyticsLogger.createEvent("cancel_subscription_back_clicked")
                event.putParam("renewal_subscription_id", renewalSubscriptionId)
                event.send()
                // The view model and the binding are released before navigating, so nothing may
                // read fragment.binding after this point.
                fragment.viewModel.onViewDestroyed()
                fragment.binding = null
                val activity = fragment.activity
                if (activity != null) {
                    val onBackPressedDispatcher = activity.onBackPressedDispatcher
                    if (onBackPressedDispatcher != null) {
                        // Back goes through the activity's dispatcher so registered back callbacks
                        // run; with no activity, nothing navigates.
                        onBackPressedDispatcher.onBackPressed()
                        return
                    }
                    return
                }
                return
            }
            else -> {
                val arguments = fragment.arguments
                val renewalSubscriptionId = arguments?.getString("renewal_subscription_id") ?: ""
                val event = AnalyticsLogger.createEvent("cancel_subscription_dont_cancel_clicked")
                event.putParam("renewal_subscription_id", renewalSubscriptionId)
                event.send()
                fragment.viewModel.onViewDestroyed()
                fragment.binding = null
                // Unlike the back branch, this pops the parent fragment manager's back stack
                // directly.
                fragment.getParentFragmentManager().popBackStack()
                return
            }
        }
    }
}
