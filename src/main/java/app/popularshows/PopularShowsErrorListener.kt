/*
 * Handles the retry button of the popular-shows error view. On a non-null error code it hides the
 * states view and has the view model reload the first page.
 */
package app.popularshows

import android.view.View
import app.serverconfig.ErrorCode
import com.elsator.android.views.widgets.UIComponentErrorStates

class PopularShowsErrorListener(
  private val fragment: PopularShowsFragment
) : UIComponentErrorStates.ProceedListener {

  override fun onProceed(errorCode: ErrorCode?) {
    if (errorCode != null) {
      fragment.binding.states.visibility = View.GONE
      // If onViewCreated has not yet created the view model, nothing is reloaded.
      fragment.viewModel?.loadFirstPage()
    }
  }
}
