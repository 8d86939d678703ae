/*
 * Counts down to the expert list's expiry in one-second ticks. When it finishes, it clears the
 * view model's timer on the main dispatcher, logs a refresh event and reloads the experts.
 */
package app.expertlist

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import analytics4.AnalyticsLogger
import kotlinx.coroutines.launch

class ExpertListTimer(millis: Long, val viewModel: ExpertListViewModel) : CountDownTimer(millis, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        val days = millisUntilFinished / 86400000
        val allSeconds = millisUntilFinished / 1000
        // Hours are total hours, not reduced by days: 90061000 ms gives 1 day, 25 hours, 1 minute
        // and 1 second.
        val hours = millisUntilFinished / 3600000
        val minutes = millisUntilFinished / 60000 % 60
        val seconds = allSeconds % 60
        if (hours > 9) {
            hours.toString()
        }
        if (minutes > 9) {
            minutes.toString()
        }
        if (seconds > 9) {
            seconds.toString()
        }
    }

    override fun onFinish() {
        viewModel.viewModelScope.launch(viewModel.dispatchers.mainDispatcher) {
            CancelTimerAction(viewModel)()
        }

        val event = AnalyticsLogger.createEvent("live_chat")
        event.putParam("status", "expert_list_screen_refreshed")
        event.send()

        // The reload sets the state back to Loading before the pipeline runs.
        viewModel.fetchExperts()
    }
}
