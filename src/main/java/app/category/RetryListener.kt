/*
 * Retries the content request from the error-state view by hiding that view, showing the progress
 * bar and fetching with the same arguments as a refresh, without clearing items or resetting the
 * adapter.
 */
package app.category

import android.view.View
import app.serverconfig.ErrorCode
import com.elsator.android.views.widgets.UIComponentErrorStates

class RetryListener(private val host: CategoryItemsFragment) : UIComponentErrorStates.ProceedListener {

    override fun onProceed(status: ErrorCode?) {
        // A null status does nothing, so the error view stays visible.
        status?.let {
            host.binding.states.visibility = View.GONE
            host.binding.progressBar.visibility = View.VISIBLE
            host.viewModel?.fetchContentUnits(
                1,
                host.sourceType!!,
                host.slug!!,
                host.sourceScreen.let { screen -> screen != null && screen.contains("premium") }
            )
        }
    }
}
