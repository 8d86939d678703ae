/*
 * When a toolbar menu entry fires, sets the Freshchat token and logs freshchat_event with the
 * user's bot tag. It then opens Freshchat conversations filtered by freshChatBotTags. The string
 * argument is ignored.
 */
package com.elsator.android.views.selfProfile

import com.freshchat.consumer.sdk.Freshchat
import com.elsator.android.manager.EventsManager

private class SelfProfileFragmentSetToolbarMenuFreshchat(
    private val fragment: SelfProfileFragment,
) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.apply {
            setTokenForFreshChat()
            EventsManager
                .setEventName("freshchat_event")
                .addProperty("status", "profile_help_clicked")
                .addProperty("bot_type", userConfig?.freshchatBotTag)
                .send()
            Freshchat.showConversations(requireContext(), freshChatBotTags)
        }
    }
}
