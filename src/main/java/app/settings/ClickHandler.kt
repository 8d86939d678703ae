/*
 * Handles a settings click by opening one of two support chats, chosen by the integer type given
 * at construction. Type 0 logs a nugget analytics event and opens the nugget chat. Any other value
 * sets the Freshchat token first, logs an event tagged with the configured bot, then shows
 * Freshchat conversations. The bot tag is null when the fragment has no config.
 */
package app.settings

import analytics4.AnalyticsLogger
import com.freshchat.consumer.sdk.Freshchat

class ClickHandler internal constructor(
    private val fragment: SettingsFragment,
    private val type: Int
) : (String) -> Unit {

    override fun invoke(it: String) {
        when (type) {
            0 -> {
                // nugget analytics
                val event = AnalyticsLogger.createEvent("nugget_sdk_event")
                event.putParam("status", "settings_clicked")
                event.send()

                fragment.showNuggetChat()
            }
            else -> {
                fragment.setFreshChatToken()
                val event = AnalyticsLogger.createEvent("freshchat_event")
                event.putParam("status", "settings_clicked")
                event.putParam("bot_type", fragment.config?.freshchatBotTag)
                event.send()

                Freshchat.showConversations(
                    fragment.requireContext(),
                    fragment.createFreshChatOptions(fragment.config?.freshchatBotTag)
                )
            }
        }
    }
}
