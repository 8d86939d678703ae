/*
 * Performs one poll per timer run and decides whether polling continues. The work runs on the
 * poller's IO scope, and results are handled on the main thread. The result status, error code and
 * retry count decide whether to continue. The lifecycle owner's state is then checked, and the
 * next task is scheduled on the poller's timer. Every stop path either calls stop or goes through
 * handleError.
 */
package app.polling

import androidx.lifecycle.Lifecycle
import app.analytics3.Analytics
import app.chat.model3.GetMessageResponse
import app.chat.model3.ResultStatus
import app.chat4.ChatViewModel
import analytics5.ChatSdkState
import com.zomato.commons.network.TagRegistry
import app.chat.model3.ChatCoreBaseErrorResponse
import app.polling.LifecyclePoller.PollerInternalException.IntervalDelayInvalidException
import app.polling.LifecyclePoller.PollerInternalException.LifecycleCheckFailure
import app.polling.LifecyclePoller.PollerInternalException.NullWorkResult
import java.util.TimerTask
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PollTimerTask(private val poller: LifecyclePoller<*>) : TimerTask() {

    override fun run() {
        // Timer threads only start the coroutine; stop cancelling the poller's job also cancels a
        // poll still in flight.
        poller.scope.launch {
            try {
                // A failed cast here lands in the catch below and ends polling through
                // handleError.
                val host = poller as PollingHost
                val result = (host.viewModel as ChatViewModel).v2(host.pollConstantly)

                if (result != null) {
                    withContext(Dispatchers.Main) {
                        val error: ChatCoreBaseErrorResponse? = result.error
                        (host.viewModel as ChatViewModel).javaClass
                            .let {
                                // Runs for every non-null result, whatever its status.
                                ChatSdkState.disconnectMqtt()
                            }
                        val data = result.data as GetMessageResponse?
                        host.pollConstantly = data?.pollConstantly == true
                        /* Checking result status*/
                        val shouldContinue: Boolean =
                            when {
                                // On success with no data the check is false or (null != false),
                                // which is true, so polling goes on.
                                result.status == ResultStatus.SUCCESS -> {
                                    host.retryCount = 0
                                    (data?.pollConstantly == true) || (data?.shouldContinue != false)
                                }

                                /* No internet connection -> keep polling*/
                                error?.code == -1 -> {
                                    true
                                }

                                else -> {
                                    // With maxRetries 3, failures one to three raise retryCount to
                                    // 3 and continue, the fourth stops, and any success resets the
                                    // count to 0.
                                    if (host.retryCount < host.maxRetries) {
                                        host.retryCount += 1
                                        true
                                    } else {
                                        false
                                    }
                                }

                            }
                        if (shouldContinue.not()) {
                            // The analytics event and clearing pollingHost happen only while a
                            // listener is attached; stop runs either way.
                            poller.listener?.let {
                                val hashMap = hashMapOf<String?, Any?>()
                                hashMap["stopPollingReason"] = "mqttConnected"
                                Analytics.Instance.logEvent("GET_MESSAGE_POLLING_STOPPED", hashMap)
                                it.viewModel.run {
                                    pollingHost = null
                                }
                            }
                            poller.stop()
                            return@withContext
                        }
                        /*
                            * Check state of owners as soon as we have a valid work result to perform UI tasks
                            * Should at-least be Lifecycle.State.CREATED
                            * */
                        val isValid =
                            poller.owner == null || poller.owner?.lifecycle?.currentState?.isAtLeast(
                                Lifecycle.State.CREATED
                            ) == true
                        if (!isValid) {
                            TagRegistry.logger?.logException(
                                LifecycleCheckFailure(
                                    "The lifecycle state check must at-least be Lifecycle.State.CREATED. Lifecycle state provided -> ${poller.owner?.lifecycle?.currentState}"
                                )
                            )
                            poller.stop()
                            return@withContext
                        }
                        val intervalDelay: Long =
                            when {
                                // A server-given interval wins even on error code -1; the 5000 ms
                                // value applies only when none is given.
                                data?.nextPollingInterval != null -> data?.nextPollingInterval!!
                                error?.code == -1 -> 5000L
                                else -> host.defaultInterval
                            }

                        // A zero or negative interval ends polling through handleError instead of
                        // rescheduling.
                        if (intervalDelay > 0) {
                            // The wait is floored at 300 ms, so an interval of 100 schedules after
                            // 300 while 2000 stays 2000.
                            poller.timer?.schedule(
                                PollTimerTask(poller),
                                max(intervalDelay, 300)
                            )
                        } else
                            LifecyclePoller.handleError(
                                poller,
                                IntervalDelayInvalidException(
                                    "Polling interval delay cannot be smaller or equal to zero. Interval provided -> $intervalDelay"
                                )
                            )

                    }
                } else {
                    LifecyclePoller.handleError(poller, NullWorkResult())
                }
            } catch (e: Exception) {
                // Catches cast failures, errors from v2 and cancellation alike; handleError skips
                // logging only for cancellation.
                LifecyclePoller.handleError(poller, e)
            }

        }

    }
}
