package app.profile2

import analytics4.AnalyticsLogger
import com.freshchat.consumer.sdk.Freshchat
import analytics4.AnalyticsEventFactory

/**
 * A class to handle callbacks within the ProfileFragment.
 *
 * This class is instantiated with a type to determine which callback to execute.
 */
class ProfileCallbacks internal constructor(
    private val fragment: ProfileFragment,
    private val type: Int
) : Function1<Any?, Unit> {

    /**
     * type picks the action: 0 opens Nugget chat, 1 opens Freshchat, 2 shows an error snackbar,
     * and any other value updates option visibility. Only 2 and the default read p1.
     */
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> { // Nugget Click
                logNuggetChatClickEvent()
                fragment.showNuggetChat()
            }
            1 -> { // Freshchat Click
                logFreshChatClickEvent()
                // The token is set before conversations open. The bot tag is null whenever config
                // is null.
                fragment.setFreshChatToken()
                Freshchat.showConversations(fragment.requireContext(), fragment.createFreshChatOptions(fragment.config?.freshchatBotTag))
            }
            2 -> { // Error
                // p1 must be a non-null String here; any other value throws.
                fragment.showSnackbar(p1 as String)
            }
            else -> {
                // A null p1 counts as no update available.
                fragment.updateOptionVisible = p1 as Boolean? ?: false
                fragment.updateOptionVisibility()
            }
        }
    }

    private fun logNuggetChatClickEvent() {
        val event = AnalyticsLogger.createEvent("nugget_sdk_event").apply {
            putParam("status", "profile_help_clicked")
        }
        event.send()
    }

    private fun logFreshChatClickEvent() {
        // Fails early if the view model is not initialized yet
        fragment.viewModel
        AnalyticsEventFactory.trackEvent(
            "freshchat_event",
            "status", "profile_help_clicked",
            "bot_type", fragment.config?.freshchatBotTag
        )
    }
}
