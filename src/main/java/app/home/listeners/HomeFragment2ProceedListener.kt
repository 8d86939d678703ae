/*
 * Retry handler for HomeFragment's error-state view, which swaps the error view for the progress
 * bar and reloads home.
 */
package app.home.listeners

import android.view.View
import com.elsator.android.views.homeFragment.HomeFragment
import com.elsator.android.views.widgets.UIComponentErrorStates
import app.serverconfig.ErrorCode

class HomeFragment2ProceedListener(private val fragment: HomeFragment) : UIComponentErrorStates.ProceedListener {
	override fun onProceed(errorCode: ErrorCode?) {
		// A null code does nothing, so the error view stays shown.
		if (errorCode != null) {
			fragment.binding.states?.visibility = View.GONE
			fragment.binding.progressBar.visibility = View.VISIBLE
			fragment.viewModel?.loadHome()
		}
	}

}
