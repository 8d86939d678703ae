/*
 * Retry action for the fragment's error state view: for any non-null error code it hides that
 * view, shows the progress bar and reloads page 1 of the current list.
 */
package app.creators.followers

import android.view.View
import app.serverconfig.ErrorCode
import com.elsator.android.views.widgets.UIComponentErrorStates

class RetryListener(
    private val fragment: FollowersFragment
) : UIComponentErrorStates.ProceedListener {

    override fun onProceed(errorCode: ErrorCode?) {
        when (errorCode) {
            // A null code does nothing, so the state view stays visible.
            null -> return

            else -> {
                fragment.binding.states.visibility = View.GONE
                fragment.binding.progressBar.visibility = View.VISIBLE
                fragment.viewModel?.loadFollowers(fragment.userId, 1, fragment.listType)
            }
        }
    }
}
