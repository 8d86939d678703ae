/*
 * Retries loading a home tab once its error view is confirmed. The error state is hidden and
 * loading is shown, then the tab's slug decides which view model call fetches page 1.
 */
package app.home.listeners

import android.view.View
import app.serverconfig.ErrorCode
import com.elsator.android.views.homeFragment.HomeInnerTabFragment
import com.elsator.android.views.widgets.UIComponentErrorStates

class HomeErrorRetryListener(
    @JvmField val fragment: HomeInnerTabFragment
) : UIComponentErrorStates.ProceedListener {
    override fun onProceed(errorCode: ErrorCode?) {
        // A null error code leaves the screen as it is.
        if (errorCode != null) {
            val parentFragment = fragment
            parentFragment.binding.states.visibility = View.GONE
            parentFragment.setLoadingState(true)

            val currentSlug = parentFragment.tab?.slug
            // equals with ignoreCase also matches "Home" or "ALL". A null slug matches none of
            // them, so it reaches the else branch, where slug!! throws.
            if (currentSlug.equals("home", ignoreCase = true) ||
                currentSlug.equals("all", ignoreCase = true)) {
                parentFragment.viewModel?.loadHomePage(1, false)
            } else if (currentSlug.equals("for-you-tab", ignoreCase = true)) {
                parentFragment.viewModel?.refreshHomePage(1)
            } else {
                parentFragment.viewModel?.loadCategory(1, parentFragment.tab?.slug!!)
            }
        }
    }
}
