/*
 * Retries the series screen after an error: proceeding hides the error view, shows the progress
 * bar and reloads page 1.
 */
package app.rejection

import android.view.View
import app.serverconfig.ErrorCode
import com.elsator.android.views.widgets.UIComponentErrorStates

/**
 * Listener for handling UI error state ProceedListener callback.
 */
class ErrorStateListener(val fragment: SeriesInfoFragment) : UIComponentErrorStates.ProceedListener {
    override fun onProceed(errorCode: ErrorCode?) {
        // A null code leaves the error view in place.
        if (errorCode != null) {
            fragment.binding.states.visibility = View.GONE
            fragment.binding.progressBar?.visibility = View.VISIBLE
            fragment.viewModel?.loadPage(1, fragment.series?.slug!!)
        }
    }
}
