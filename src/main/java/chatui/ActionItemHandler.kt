package chatui

import android.app.Activity
import app.analytics3.Analytics
import app.chat.model3.ChatBaseAction

/**
 * The chat screen's fallback for action types it doesn't handle itself. Nothing else in the app
 * takes such an action, so it is recorded as unhandled.
 */
object ActionItemHandler {
    fun dispatchAction(activity: Activity, action: ChatBaseAction) {
        Analytics.trackEvent("CHAT_ACTION_UNHANDLED", value = action.type)
    }
}
