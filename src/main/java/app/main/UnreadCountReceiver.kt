/*
 * On any broadcast, whatever the intent holds, asynchronously fetches the Freshchat unread count
 * and delivers it to a MainNavigationListener built with the activity and 2.
 */
package app.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.freshchat.consumer.sdk.Freshchat
import com.elsator.android.views.mainActivity.MainActivity

class UnreadCountReceiver(private val activity: MainActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Freshchat.getInstance(activity.getApplicationContext()).getUnreadCountAsync(
            MainNavigationListener(activity, 2)
        )
    }
}
