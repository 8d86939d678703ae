/*
 * Retry handler for HomeFragmentV2's error-state view: a non-null error code hides the states
 * view, shows the progress bar and reloads home, while null does nothing.
 */
package app.home.listeners

import android.view.View
import com.elsator.android.views.homeFragment.HomeFragmentV2
import com.elsator.android.views.widgets.UIComponentErrorStates
import app.serverconfig.ErrorCode

class SearchListener(private val fragment: HomeFragmentV2) : UIComponentErrorStates.ProceedListener {
	override fun onProceed(errorCode: ErrorCode?) {
		if (errorCode != null) {
				fragment.binding.states?.visibility = View.GONE
				fragment.binding.progressBar.visibility = View.VISIBLE
				fragment.viewModel?.loadHome()
		}
	}
	
}
