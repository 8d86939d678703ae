/*
 * Handles the Done tap on the success sheet by sending the done-clicked analytics event,
 * dismissing the sheet, then signalling the activity-scoped view model. That view model outlives
 * the dismissed sheet, so coroutines launched in its scope still run after dismiss.
 */
package app.cancelsubscription

import android.view.View
import androidx.lifecycle.viewModelScope
import analytics4.AnalyticsLogger
import com.elsator.android.views.cancelSubscription.data.model.CancelSubscriptionCancelResponse
import kotlinx.coroutines.launch

class DoneClickListener(
    private val fragment: CancelSuccessBottomSheet,
    private val response: CancelSubscriptionCancelResponse?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val resData = response?.data
        // Each param falls back to an empty string when the response or its data is null.
        val event = AnalyticsLogger.createEvent("cancel_success_done_clicked")
        event.putParam("cancel_success_title", resData?.title ?: "")
        event.putParam(
            "cancel_success_subtitle",
            resData?.sub_title ?: ""
        )
        event.putParam(
            "cancel_success_bold_text",
            resData?.bold_sub_title_text ?: ""
        )
        event.putParam(
            "cancel_success_status",
            resData?.display_autopay_status ?: ""
        )
        event.putParam(
            "cancel_success_response_data",
            response?.toString() ?: ""
        )
        event.send()
        // Dismissing leads to the sheet's onDismiss, which sends its own dismissed event.
        fragment.dismiss()


        val viewModel = fragment.viewModel.value

        // Two separate coroutines, so one emission waiting on its flow's collectors does not hold
        // back the other.
        viewModel.viewModelScope.launch {
            // The state is set before emitting, so collectors reacting to the event read
            // Error with an empty message.
            viewModel._uiState.value = CancelSubscriptionState.Error("")

            viewModel._events.emit(Unit)
        }

        // Resolves to the same instance as viewModel above.
        fragment.viewModel.value.viewModelScope.launch {
            viewModel._dismissEvents.emit(Unit)
        }
    }

}
