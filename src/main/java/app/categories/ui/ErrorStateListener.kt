/*
 * Retries the load when the user proceeds from the error-state widget, by hiding the widget,
 * showing the progress bar and loading again.
 */
package app.categories.ui

import android.view.View
import app.serverconfig.ErrorCode
import com.elsator.android.views.widgets.UIComponentErrorStates

class ErrorStateListener(private val fragment: CategoriesFragment) :
    UIComponentErrorStates.ProceedListener {
    override fun onProceed(errorCode: ErrorCode?) {
        // A null error code does nothing, so the error widget stays visible.
        if (errorCode != null) {
            fragment.binding.states.visibility = View.GONE
            fragment.binding.progressBar.visibility = View.VISIBLE
            fragment.viewModel?.loadCategories()
        }
    }
}
