package app.chat.ui2

import android.content.Context
import android.os.Bundle
import app.actions.ActionItem
import app.analytics3.Analytics
import app.chat.model3.DeeplinkActionContent
import app.network.model.handleDeeplink
import com.zomato.chatsdk.activities.ChatGenericListingActivity

/**
 * Runs a chat action outside a chat window: the listing screen handles its own actions; a deeplink
 * action opens its target; any other action is only logged.
 */
object ChatActionDispatcher {
    fun dispatchAction(activity: Context?, action: ActionItem?) {
        if (activity == null || action == null) return
        if (activity is ChatGenericListingActivity) {
            activity.handleActionItem(action)
            return
        }
        val content = action.data
        if (content is DeeplinkActionContent) {
            val extras = Bundle()
            extras.putString("key_interaction_deeplink_params", content.postbackParams)
            extras.putString("post_body", content.getPostBody())
            activity.handleDeeplink(content.getDeeplinkOrUrl(), extras)
        } else {
            Analytics.logEventDetails("UNHANDLED_CHAT_ACTION", action.type)
        }
    }
}
