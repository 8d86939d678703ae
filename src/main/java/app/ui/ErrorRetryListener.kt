/*
 * Handles the proceed action of the error-state widget on a New and Hot inner tab: when an error
 * is present, it hides the error views, shows the loader and reloads the first page of category
 * series.
 */
package app.ui

import android.view.View
import app.serverconfig.ErrorCode
import com.elsator.android.views.newAndHot.NewAndHotInnerTabFragment
import com.elsator.android.views.widgets.UIComponentErrorStates

class ErrorRetryListener(
    private val fragment: NewAndHotInnerTabFragment,
) : UIComponentErrorStates.ProceedListener {

    override fun onProceed(error: ErrorCode?) {
        if (error == null) return

        val binding = fragment.binding
        binding.states.visibility = View.GONE
        fragment.setLoaderVisible(true)
        fragment.viewModel?.loadCategorySeries(
            page = 1,
            fragment.elsatorTab?.slug,
            categorySlugs = fragment.categorySlugs
        )
    }
}
