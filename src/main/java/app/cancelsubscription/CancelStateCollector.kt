/*
 * Renders the cancel-subscription screen from the fragment's view model. collect() suspends on
 * uiState and maps each CancelSubscriptionState onto the fragment's binding views, its reasons
 * adapter, analytics events and, after a finished cancellation, a success bottom sheet. It reads
 * binding, adapter, resources, arguments and parentFragmentManager straight from the fragment it
 * is given and keeps no state of its own. collect() returns only when the flow completes or the
 * calling coroutine is cancelled.
 */
package app.cancelsubscription

import analytics4.AnalyticsLogger
import android.os.Bundle
import android.view.View
import com.elsator.android.R
import kotlinx.coroutines.flow.collectLatest

internal class CancelStateCollector(private val fragment: CancelSubscriptionFragment) {

    suspend fun collect() {
        // The handler never suspends, so collectLatest cannot cancel it partway and each state is
        // fully applied before the next one. Every branch dereferences binding with !!, so states
        // must only arrive while the fragment's view binding is set; otherwise a
        // NullPointerException is thrown.
        fragment.viewModel.uiState.collectLatest { state ->
            when (state) {
                is CancelSubscriptionState.Initial -> {
                    // Shows the spinner, hides the content and disables the cancel button with the
                    // grey pair of colours (black_6 background, black_8 text) that the disabled
                    // Success case and Error also use.
                    fragment.binding!!.states.showProgress()
                    fragment.binding!!.scrollView.visibility = View.GONE
                    fragment.binding!!.btnCancelSubscription.isEnabled = false
                    fragment.binding!!.btnCancelSubscription.setBackgroundColor(
                        fragment.resources.getColor(R.color.black_6, null)
                    )
                    fragment.binding!!.btnCancelSubscription.setTextColor(
                        fragment.resources.getColor(R.color.black_8, null)
                    )
                }

                is CancelSubscriptionState.Success -> {
                    fragment.binding!!.scrollView.visibility = View.VISIBLE
                    fragment.binding!!.states.hideProgress()

                    val selectedReason = state.selectedReason
                    val reasons = state.reasons
                    val subTitle = state.subTitle
                    val title = state.title
                    val isButtonEnabled = state.isButtonEnabled

                    fragment.binding!!.tvTitle.text = title
                    fragment.binding!!.tvSubtitle.text = subTitle
                    // A null reasons list is passed as an empty list, so old reasons are cleared
                    // rather than kept.
                    fragment.adapter.updateReasons(reasons ?: emptyList(), selectedReason)
                    fragment.binding!!.btnCancelSubscription.isEnabled = isButtonEnabled
                    fragment.binding!!.btnCancelSubscription.text = state.cancelButtonText
                    fragment.binding!!.btnDontCancel.text = state.dontCancelButtonText

                    // Hiding the field also resets its text, error and counter, so feedback is not
                    // kept while the field is hidden. The "0/300" text matches the counter format
                    // written by FeedbackTextWatcher.
                    if (state.showFeedbackField) {
                        fragment.binding!!.cardFeedback.visibility = View.VISIBLE
                        fragment.binding!!.tvCharacterCount.visibility = View.VISIBLE
                    } else {
                        fragment.binding!!.cardFeedback.visibility = View.GONE
                        fragment.binding!!.tvCharacterCount.visibility = View.GONE
                        fragment.binding!!.etFeedback.text?.clear()
                        fragment.binding!!.tvCharacterCount.text = "0/300"
                        fragment.binding!!.etFeedback.error = null
                    }

                    // This is sent on every Success emission, not once per screen. A missing
                    // argument or a null title or subtitle is sent as an empty string, and null
                    // reasons are sent as a count of 0.
                    val renewalId = fragment.arguments?.getString("renewal_subscription_id") ?: ""
                    val eventBuilder = AnalyticsLogger.createEvent("cancel_subscription_data_loaded")
                    eventBuilder.putParam("cancel_title", title ?: "")
                    eventBuilder.putParam("cancel_subtitle", subTitle ?: "")
                    eventBuilder.putParam("cancel_reasons_count", (reasons?.size ?: 0).toString())
                    eventBuilder.putParam("cancel_button_enabled", isButtonEnabled.toString())
                    eventBuilder.putParam("renewal_subscription_id", renewalId)
                    eventBuilder.send()

                    // No reason selected: reset the feedback field
                    if (selectedReason == null) {
                        // This runs even when the field is shown, so clearing the selection wipes
                        // any feedback already typed.
                        fragment.binding!!.etFeedback.text?.clear()
                        fragment.binding!!.tvCharacterCount.text = "0/300"
                        fragment.binding!!.etFeedback.error = null
                    }

                    // Colours are set explicitly from isButtonEnabled: accent1 with white text
                    // when enabled, the grey pair otherwise.
                    if (isButtonEnabled) {
                        fragment.binding!!.btnCancelSubscription.setBackgroundColor(
                            fragment.resources.getColor(R.color.accent1, null)
                        )
                        fragment.binding!!.btnCancelSubscription.setTextColor(
                            fragment.resources.getColor(android.R.color.white, null)
                        )
                    } else {
                        fragment.binding!!.btnCancelSubscription.setBackgroundColor(
                            fragment.resources.getColor(R.color.black_6, null)
                        )
                        fragment.binding!!.btnCancelSubscription.setTextColor(
                            fragment.resources.getColor(R.color.black_8, null)
                        )
                    }
                }

                is CancelSubscriptionState.Error -> {
                    // Content visibility and the reason list stay as the previous state left them.
                    fragment.binding!!.states.setEmptyStateTitleV1(state.message)
                    fragment.binding!!.btnCancelSubscription.isEnabled = false
                    fragment.binding!!.btnCancelSubscription.setBackgroundColor(
                        fragment.resources.getColor(R.color.black_6, null)
                    )
                    fragment.binding!!.btnCancelSubscription.setTextColor(
                        fragment.resources.getColor(R.color.black_8, null)
                    )
                }

                is CancelSubscriptionState.CancelSuccess -> {
                    // Every CancelSuccess emission logs the response's toString() and shows a new
                    // sheet, which receives the Parcelable response under the "response" key.
                    fragment.binding!!.states.hideProgress()

                    val response = state.response
                    val renewalId = fragment.arguments?.getString("renewal_subscription_id") ?: ""
                    val eventBuilder = AnalyticsLogger.createEvent("cancel_subscription_success")
                    eventBuilder.putParam("cancel_success_response", response.toString())
                    eventBuilder.putParam("renewal_subscription_id", renewalId)
                    eventBuilder.send()

                    val bottomSheet = CancelSuccessBottomSheet()
                    val bundle = Bundle().apply {
                        putParcelable("response", response)
                    }
                    bottomSheet.arguments = bundle
                    bottomSheet.show(fragment.parentFragmentManager, "CancelSuccessBottomSheet")
                }

                // Idle and Loading only show the spinner, and every other view keeps what the last
                // state set.
                CancelSubscriptionState.Idle -> {
                    fragment.binding!!.states.showProgress()
                }

                CancelSubscriptionState.Loading -> {
                    fragment.binding!!.states.showProgress()
                }
            }
        }
    }
}
