/*
 * Runs after pingServer hands back a token string and opens a support chat. Action 0 logs a
 * nugget_sdk_event and shows the Nugget SDK chat. Any other action sets the Freshchat token on the
 * fragment, logs a freshchat_event with the bot tag and opens Freshchat conversations for the tags
 * derived from that bot tag.
 */
package app.intro.video

import com.freshchat.consumer.sdk.Freshchat
import com.elsator.android.views.premiumFragment.PremiumFragmentV8
import analytics4.AnalyticsLogger
import app.container.BasePaymentActivity

class PremiumTabCallback(val fragment: PremiumFragmentV8, val action: Int) : (String) -> Unit {
    override fun invoke(token: String) {
        when (action) {
            0 -> {
                AnalyticsLogger.createEvent("nugget_sdk_event").apply {
                    putParam("status", "premium_tab_clicked")
                }.send()
                (fragment.activity as BasePaymentActivity).showNuggetSDKChat()
            }

            else -> {
                fragment.setTokenForFreshChat()
                AnalyticsLogger.createEvent("freshchat_event").apply {
                    putParam("status", "premium_tab_clicked")
                    putParam("bot_type", fragment.userConfig?.freshchatBotTag)
                }.send()
                // requireContext and requireActivity throw if the fragment is detached by the time
                // the callback runs.
                Freshchat.showConversations(
                    fragment.requireContext(),
                    (fragment.requireActivity() as BasePaymentActivity).getFreshChatBotTags(fragment.userConfig?.freshchatBotTag)
                )
            }
        }
    }
}
