/*
 * Retries a failed category load by hiding the overlay, showing the shimmer and refetching the
 * first page with the fragment's redesign flag.
 */
package app.category

import androidx.core.view.isVisible
import app.serverconfig.ErrorCode
import com.elsator.android.views.widgets.UIComponentErrorStates

class CategoryErrorRetryListener(private val fragment: CategoryItemsFragment2) : UIComponentErrorStates.ProceedListener {

    override fun onProceed(error: ErrorCode?) {

        // A null error skips the retry entirely.
        error?.let {

            fragment.binding.overlayView?.isVisible = false
            fragment.setShimmerVisible(true)
            fragment.viewModel?.fetchCategoryItemsPage(fragment.category, 1, newCat = fragment.config?.isCategoryPageRedesignEnabled == true)
        }
    }
}
