/*
 * Handles the error-state widget's proceed action: a non-null error code hides the error states
 * and shows the fragment's progress bar, and a null code changes nothing.
 */
package app.notifications

import android.view.View
import com.elsator.android.views.widgets.UIComponentErrorStates
import app.serverconfig.ErrorCode

class ErrorStateListener(
  private val fragment: NotificationCentreFragment,
) : UIComponentErrorStates.ProceedListener {
  override fun onProceed(errorCode: ErrorCode?) {
    if (errorCode != null) {
      fragment.binding.states?.visibility = View.GONE
      fragment.binding.progressBar?.visibility = View.VISIBLE
    }
  }
}
