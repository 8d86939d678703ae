/*
 * Sends LiveData changes to one of several handlers, picked by the integer kind given at
 * construction. Kinds 0 and 4 react to MQTT events wrapped in Event, on a ChatSession or a
 * ChatViewModel. Each counts connection losses and reports a disconnect once the count passes
 * ChatConfig.threadCount. Kind 1 merges a file upload update into the matching input attachment
 * and moves the upload queue on. Every other kind hands the raw value to a function held as the
 * target. The target has to match the kind, or the cast throws ClassCastException.
 */
package app.chat4

import androidx.lifecycle.viewModelScope
import app.events.Event
import app.chat.ui2.ChatConfig
import app.chat.ui2.ResourceUtils
import kotlinx.coroutines.launch
import app.chat.model3.FileUploadInfo
import app.chat.model3.UploadStatus
import app.mqtt.MqttEvent
import androidx.lifecycle.Observer as ChangeObserver
import analytics5.ChatSdkState
import app.analytics3.Analytics

/** The callback the other kinds hand the value to. */
private typealias ValueCallback = (Any?) -> Any?

/**
 * Shared observer; [type] selects the behaviour and [target] is the object it acts on.
 */
class EventObserver(val target: Any?, val type: Int) : ChangeObserver<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val session = target as ChatSession
                val event = (value as Event).data
                if (event is MqttEvent.ReconnectScheduled) {
                    // A scheduled reconnect resets the loss counter, so the threshold counts only
                    // the losses since the last schedule.
                    session.reconnectAttempts = 0
                    ChatSdkState.reconnectIfNeeded()
                } else if (event is MqttEvent.ConnectionLost) {
                    // With threadCount 3, the fourth loss (counter 4 > 3) calls
                    // onMqttDisconnected. Each further loss calls it again, because nothing here
                    // resets the counter.
                    if (++session.reconnectAttempts > ChatConfig.threadCount) {
                        session.onMqttDisconnected()
                    }
                } else if (event is MqttEvent.ConnectionResult) {
                    // Connection results need no handling here.
                } else if (event is MqttEvent.ClientStopped) {
                    session.reconnecting = false
                    // Both false and null count as no network.
                    if (session.networkAvailable.value != true) {
                        session.onMqttDisconnected()
                    } else if (!session.delayedStartRunning) {
                        session.pendingJob?.cancel()
                        session.restartJob = session.viewModelScope.launch { session.delayedStart() }
                    }
                }
            }
            1 -> {
                val viewModel = target as UploadViewModel
                // The value is expected to be a Pair of an input id and a FileUploadInfo. Any
                // other shape throws at these casts.
                val pair = value as Pair<*, *>
                val inputId = pair.component1() as String
                val update = pair.component2() as FileUploadInfo
                val input = viewModel.getInputById(inputId)
                if (input != null) {
                    // Only the first attachment with the same fileId is updated. If the input or
                    // the attachment is missing, nothing is merged, but the refresh and queue
                    // steps below still run.
                    val existing = input.attachments.firstOrNull { it.fileId == update.fileId }
                    if (existing != null) {
                        existing.status = update.status
                        existing.attachment = update.attachment
                        existing.uriString = update.uriString
                    }
                }
                viewModel.refreshInput(inputId)
                viewModel.markInputChanged(inputId)
                // Any status other than UPLOADING calls processNextUpload, so a progress update
                // never starts another upload.
                if (update.status != UploadStatus.UPLOADING) {
                    viewModel.processNextUpload()
                }
            }
            2 -> {
                (target as ValueCallback).invoke(value)
            }
            3 -> {
                (target as ValueCallback).invoke(value)
            }
            4 -> {
                val viewModel = target as ChatViewModel
                val event = (value as Event).data
                if (event is MqttEvent.ReconnectScheduled) {
                    viewModel.reconnectCount = 0
                    ChatSdkState.reconnectIfNeeded()
                } else if (event is MqttEvent.ConnectionLost) {
                    if (++viewModel.reconnectCount > ChatConfig.threadCount) {
                        viewModel.onMqttDisconnected()
                    }
                } else if (event is MqttEvent.ConnectionResult) {
                    // Connection results need no handling here.
                } else if (event is MqttEvent.ClientStopped) {
                    viewModel.mqttConnecting = false
                    // Only true counts as network present. False or null marks the view model
                    // disconnected.
                    if (viewModel.networkState.value == true) {
                        // With debugEnabled set, the banner is posted unless it was dismissed, and
                        // onMqttConnected runs only when ResourceUtils reports no network
                        // connection. With debugEnabled off, onMqttConnected always runs.
                        if (ChatConfig.debugEnabled && !viewModel.bannerDismissed) {
                            viewModel.showReconnectBanner.postValue(true)
                        }
                        if (!ResourceUtils.isNetworkConnected() || !ChatConfig.debugEnabled) {
                            viewModel.onMqttConnected()
                        }
                    } else {
                        viewModel.onMqttDisconnected()
                    }
                } else if (event is MqttEvent.ConnectionChanged) {
                    val isConnected = event.connected
                    // A reconnect is requested only when the event reports connected, an SDK
                    // instance exists and autoScrollEnabled is set.
                    val sdkReady = ChatSdkState.chatSdk != null && ChatConfig.autoScrollEnabled
                    if (isConnected && sdkReady) {
                        Analytics.trackEvent("MQTT_CONNECTION_EVENT_RAISED")
                        viewModel.requestReconnect(true)
                    }
                }
            }
            5 -> {
                (target as ValueCallback).invoke(value)
            }
            6 -> {
                (target as ValueCallback).invoke(value)
            }
            else -> {
                (target as ValueCallback).invoke(value)
            }
        }
    }
}
