/*
 * Turns a click on the profile screen into one of three actions, chosen by type. Type 0 logs a
 * settings analytics event and opens the nugget chat. Type 1 sets the Freshchat token, logs an
 * event carrying the configured bot tag, then opens Freshchat conversations for that tag. Any
 * other type hands the clicked Event to ProfileEventTask on the UI thread.
 */
package app.profile.ui

import analytics4.AnalyticsLogger
import com.freshchat.consumer.sdk.Freshchat
import events2.Event

class ProfileClickHandler(val type: Int, val profileFragment: SelfProfileFragment) : (Any?) -> Unit {
    override fun invoke(model: Any?) {
        when (type) {
            0 -> {
                val nuggetEvent = AnalyticsLogger.createEvent("nugget_sdk_event")
                nuggetEvent.putParam("status", "settings_clicked")
                nuggetEvent.send()

                profileFragment.showNuggetChat()
            }
            1 -> {
                profileFragment.setFreshChatToken()
                val freshchatEvent = AnalyticsLogger.createEvent("freshchat_event")
                freshchatEvent.putParam("status", "profile_help_clicked")
                freshchatEvent.putParam("bot_type", profileFragment.config?.freshchatBotTag)
                freshchatEvent.send()
                val context = profileFragment.requireContext()
                val freshchatOptions = profileFragment.createFreshChatOptions(
                    profileFragment.config?.freshchatBotTag
                )
                Freshchat.showConversations(context, freshchatOptions)
            }
            else -> {
                // A model that is not an Event, or is null, makes this cast throw.
                val event = model as Event
                // When the fragment has no activity, the event is dropped and no task runs.
                profileFragment.activity?.runOnUiThread(ProfileEventTask(event, profileFragment, 0))
            }
        }
    }
}
