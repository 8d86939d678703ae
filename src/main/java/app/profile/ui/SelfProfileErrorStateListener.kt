/*
 * Restores the series list after the user proceeds past an error view, then asks the parent
 * profile screen to reload it from page 1.
 */
package app.profile.ui

import android.view.View
import app.serverconfig.ErrorCode
import com.elsator.android.views.widgets.UIComponentErrorStates

class SelfProfileErrorStateListener(private val fragment: UserSeriesFragment) : UIComponentErrorStates.ProceedListener {
    override fun onProceed(errorCode: ErrorCode?) {
        if (errorCode != null) {
            fragment.binding.apply {
                states.visibility = View.GONE
                rcvAll.visibility = View.VISIBLE
            }
            val parentFragment = fragment.parentFragment
            // Reloads only when hosted in SelfProfileFragment with a non-null view model;
            // otherwise the list is just shown again.
            if (parentFragment is SelfProfileFragment)
                parentFragment.viewModel?.loadSeriesPage(fragment.userId, 1)
        }
    }
}
