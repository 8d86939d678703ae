/*
 * Opens the in-app support chat: the string passed in is ignored, the chat token is set first, a
 * click event is logged, then conversations open with the fragment's bot tags.
 */
package com.elsator.android.views.premiumFragment

import com.freshchat.consumer.sdk.Freshchat
import com.elsator.android.manager.EventsManager

internal class ContactUsChatHandler(private val fragment: PremiumFragmentV8) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.setTokenForFreshChat()
        EventsManager
            .setEventName("freshchat_event")
            .addProperty("status", "premium_tab_clicked")
            .addProperty("bot_type", fragment.userConfig?.freshchatBotTag)
            .send()
        Freshchat.showConversations(fragment.requireContext(), fragment.freshChatBotTags)
    }
}
