/*
 * Loads the list of chat experts and publishes the result as a single UI state stream: Loading
 * first, then a list, Empty, an error or a no-network state. A successful load that carries a
 * purchase expiry starts a countdown on the main thread. When the countdown ends, the model logs
 * an event and reloads, which may start a new countdown. The timer reference is shared by
 * startTimer, clearTimer and onCleared, so at most one countdown is kept.
 */
package com.elsator.android.expertschat

import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsator.android.data.api.APIService
import com.elsator.android.data.api.onApiError
import com.elsator.android.data.api.onException
import com.elsator.android.data.api.onSuccess
import com.elsator.android.manager.EventsManager
import com.elsator.android.network.HTTPStatus
import com.elsator.android.network.NoNetworkException
import kotlinx.coroutines.Dispatchers
import com.elsator.android.utils.TimeUtils
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ExpertsChatViewModel : ViewModel() {
    private val _viewState = MutableStateFlow<ExpertChatsUiState>(ExpertChatsUiState.Loading)
    val viewState = _viewState.asStateFlow()
    private val repository: ExpertChatsRepository = ExpertChatsRepository()
    private val dispatchers = Dispatchers
    internal var countDownTimer: CountDownTimer? = null

    /**
     * Cancels the timer directly so that onFinish never fires refreshChats after the model is
     * gone.
     */
    override fun onCleared() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onCleared()
    }

    fun onViewCreated() {
        refreshChats()
    }

    fun refreshChats() {
        _viewState.value = ExpertChatsUiState.Loading
        // The network call runs on IO; writing a StateFlow value is thread-safe, so the callbacks
        // update the state from there.
        viewModelScope.launch(dispatchers.IO) {
            APIService.safeApiCall {
                repository.getChatExperts()
            }.onSuccess { data ->
                val chatExperts = data.experts.takeIf { it.isNotEmpty() }?.map { it.toUiModel() }
                val state = if (chatExperts != null) {
                    ExpertChatsUiState.ChatExperts(chatExperts)
                } else {
                    ExpertChatsUiState.Empty
                }
                _viewState.value = state

                if (data.purchaseItemExpiry != null) {
                    startTimer(data.purchaseItemExpiry)
                }
            }.onApiError { httpStatusCode, message ->
                _viewState.value = ExpertChatsUiState.Error(
                    code = httpStatusCode,
                    message = message ?: "Something went wrong. Please try again later."
                )
            }.onException { exception ->
                when (exception) {
                    is NoNetworkException -> {
                        // Wraps the state current at that moment, which this refresh set to
                        // Loading unless another update came in between.
                        _viewState.value = ExpertChatsUiState.NoNetwork(_viewState.value)
                    }

                    else -> {
                        val status = HTTPStatus.UNEXPECTED_RESPONSE
                        _viewState.value = ExpertChatsUiState.Error(
                            code = status.code,
                            message = status.message
                        )
                    }
                }
            }
        }
    }

    internal fun startTimer(purchaseItemExpiry: String?) {
        // CountDownTimer posts its callbacks to the looper of the thread that creates it, so it is
        // built on Main.
        viewModelScope.launch(context = dispatchers.Main) {
            val purchaseExpiry = TimeUtils.string2Calendar(purchaseItemExpiry)
            val now = Calendar.getInstance()
            val diff = purchaseExpiry.timeInMillis - now.timeInMillis

            // An expiry already in the past, or exactly now, starts no timer.
            if (diff <= 0) return@launch

            // Drops any running countdown so a repeat refresh doesn't leave two timers firing
            // onFinish.
            countDownTimer?.cancel()
            countDownTimer = null
            countDownTimer = object : CountDownTimer(diff, 1_000L) {
                override fun onFinish() {
                    clearTimer()

                    EventsManager.setEventName("live_chat")
                        .addProperty("status", "expert_list_screen_refreshed")
                        .send()
                    // A new load that returns a later expiry starts the next countdown.
                    refreshChats()
                }

                override fun onTick(millisUntilFinished: Long) {
                    // For 3_725_000 ms this gives second 5, minute 2 and hour 1, while day is 0.
                    val second = millisUntilFinished / 1_000 % 60
                    val minute = millisUntilFinished / (1_000 * 60) % 60
                    val hour = millisUntilFinished / (1_000 * 60 * 60)
                    val day = millisUntilFinished / (1_000 * 60 * 60 * 24)
                    val hourPrefix = if (hour > 9) "$hour" else ""
                    val minutePrefix = if (minute > 9) "$minute" else ""
                    val secondPrefix = if (second > 9) "$second" else ""

                }
            }.start()
        }
    }

    fun clearTimer() {
        viewModelScope.launch(context = dispatchers.Main) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }
}
