package app.expertlist

import androidx.lifecycle.viewModelScope
import app.analytics2.DateUtils3
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * Starts the expert list timer if the expiry time lies in the future.
 */
fun startCountdown(expiryTime: String, viewModel: ExpertListViewModel) {
    val end = DateUtils3.parseDate(expiryTime)
    val start: Calendar = Calendar.getInstance()
    val milliseconds = end.getTimeInMillis() - start.getTimeInMillis()
    // An expiry at or before now gives zero or less, so no timer starts.
    if (milliseconds > 0) {
        viewModel.viewModelScope.launch(viewModel.dispatchers.mainDispatcher) {
            // The previous timer is cancelled before the new one is started and stored.
            CancelTimerAction(viewModel)()
            viewModel.timer = ExpertListTimer(milliseconds, viewModel).start()
        }
    }
}
