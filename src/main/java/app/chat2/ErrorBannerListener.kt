/*
 * Reacts to the error-state banner's button. Any right-button click action runs first. Then the
 * banner key picks the recovery step. 50 retries failed chat messages. 100 restarts loading only
 * when the network is up. 200 shows the loader. 400 replays the fragment's pending requests. 500
 * re-sends the failed messages of the last Zia question. Unknown or null keys do nothing beyond
 * the click action.
 */
package app.chat2

import app.chat.model3.ChatBaseAction
import app.chat.model3.RequestActionContent
import app.chat.model4.ActionType
import app.chat.model5.ErrorStateBannerData
import app.chat.model5.SeparatorMessageData
import app.chat.ui2.BotRetryExceptionHandler
import app.chat.ui2.ResourceUtils
import app.chat.ui3.MessageStatus
import androidx.lifecycle.lifecycleScope
import com.zomato.chatsdk.views.ErrorStateBannerView
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ErrorBannerListener(val fragment: ChatFragment) : ErrorStateBannerView.Listener {

    override fun onBannerAction(data: ErrorStateBannerData?) {
        var key: Int? = null
        val pendingMessages: MutableList<RequestActionContent> = fragment.pendingMessages
        if (data != null) {
            val rightButtonData = data.rightButtonData
            if (rightButtonData != null) {
                val clickAction = rightButtonData.clickAction
                if (clickAction != null) {
                    // This runs for every key, including null and unknown ones, before the
                    // key-specific handling below.
                    fragment.performActions(listOf(ChatBaseAction(clickAction.type, clickAction.data)), ActionType.GENERIC_ACTIONABLE)
                }
            }
        }
        if (data != null) {
            key = data.key
        }
        // Key 50 clears pending state and resends the chat's failed messages.
        if (key != null && key == 50) {
            fragment.resetPendingState()
            fragment.viewModel?.retryFailedMessages(fragment.chatWindow.failedMessages)
            return
        }

        if (key != null && key == 100) {
            // While offline, key 100 does nothing, so the connectivity banner stays up.
            if (ResourceUtils.isNetworkConnected()) {
                fragment.viewModel?.showLoader(true)
                ChatFragment.updateConnectivityBanner(false, fragment)
                return
            }

            return
        }

        if (key != null && key == 200) {
            fragment.viewModel?.showLoader(true)
            return
        }

        if (key != null && key == 400) {
            // The loop iterates over a copy, and pendingMessages is cleared first. If
            // performRequest adds to pendingMessages, that does not change the list being looped
            // over.
            val messages: MutableList<RequestActionContent> = ArrayList<RequestActionContent>()
            messages.addAll(pendingMessages)
            pendingMessages.clear()

            for (message in messages) {
                fragment.viewModel?.performRequest(message, ActionType.ERROR_STATE_BANNER)
            }
        } else if (key != null && key == 500) {
            // The retry control is hidden even when there is no last question id and nothing is
            // re-sent.
            fragment.viewModel?.setRetryVisible(false)
            val lastZiaMessageQuestionId: String? = fragment.chatWindow.lastZiaMessageQuestionId
            if (lastZiaMessageQuestionId != null) {
                var messageToRetry: SeparatorMessageData? = null
                val failedMessagesOfZiaQues: MutableList<SeparatorMessageData> = ArrayList<SeparatorMessageData>()

                // If no messages match the key, the coroutine below still starts but sends
                // nothing.
                val messagesToRetry = fragment.chatWindow.findMessagesByKey(lastZiaMessageQuestionId) as List<SeparatorMessageData>?
                if (messagesToRetry != null) {
                    for (message in messagesToRetry) {
                        // Identity comparison is sufficient because MessageStatus values are
                        // compared as enum constants.
                        if (message.deliveryStatus === MessageStatus.FAILED) {
                            val metaData = message.ziaBaseMetaData
                            // The primary Zia message is retried first, the others follow one by one
                            if (metaData != null && metaData.isPrimaryZiaMessage) {
                                // If several failed messages are primary, each one found
                                // overwrites the last, so only the final one is re-sent.
                                messageToRetry = message
                                continue
                            }
                            failedMessagesOfZiaQues.add(message)
                        }
                    }
                }

                // The coroutine is tied to the fragment's lifecycle, so it is cancelled with it.
                // Failures go to BotRetryExceptionHandler.
                fragment.lifecycleScope.launch(Dispatchers.Main + BotRetryExceptionHandler(CoroutineExceptionHandler.Key)) {
                    val primaryMessage = messageToRetry
                    if (primaryMessage != null) {
                        fragment.handleChatMessage(primaryMessage)
                    }
                    for (failedMessage in failedMessagesOfZiaQues) {
                        // A primary message and two other failed messages are handled at about 0,
                        // 100 and 200 ms.
                        delay(100L)
                        fragment.handleChatMessage(failedMessage)
                    }
                }
            }
        }
    }

}
