/*
 * Retry handler for the error state view: for a non-null error code it hides the state view, shows
 * the progress bar and refetches page one of the current category.
 */
package creators.seeall

import android.view.View
import app.serverconfig.ErrorCode
import com.elsator.android.views.widgets.UIComponentErrorStates

class ErrorStateListener(val fragment: SeeAllCreatorsFragment) : UIComponentErrorStates.ProceedListener {
    override fun onProceed(errorCode: ErrorCode?) {
        if (errorCode != null) {
            fragment.binding.states.visibility = View.GONE
            fragment.binding.progressBar.visibility = View.VISIBLE
            fragment.viewModel?.fetchCreators(1, fragment.category?.slug)
        }
    }
}
