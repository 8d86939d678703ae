/*
 * Runnable that, unless the activity is finishing, builds a SelfProfileFragment from the type,
 * title and message and adds it with the tag "l".
 */
package app.main

import app.profile.ui.SelfProfileFragment
import com.elsator.android.views.mainActivity.MainActivity

class DelayedMessageTask(
    private val activity: MainActivity,
    private val type: Int,
    private val title: String?,
    private val fallbackTitle: String?,
    private val message: String?,
    private val fallbackMessage: String?
) : Runnable {
    override fun run() {
        if (!activity.isFinishing) {
            // Each fallback is used only when its primary value is null; an empty string is passed
            // through as is.
            val fragment = SelfProfileFragment.newInstance(
                type,
                title ?: fallbackTitle,
                message ?: fallbackMessage
            )
            activity.addFragment(fragment, "l")
        }
    }
}
