/*
 * Touch listener that hides the included layout's title and count text and marks the fragment's
 * controls as hidden. Mode 0 does this only while the view model is loading and both the layout
 * root and the title are visible, and it always records the touched view in AppUtils2. Any other
 * mode needs only the layout root to be visible.
 */
package app.player2

import android.util.Log
import android.view.MotionEvent
import android.view.View
import app.analytics2.AppUtils2

class AutoPlayTouchListener(
    private val f: PlayerFragment,
    private val mode: Int  // selects which touch behaviour is used
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (mode == 0) {
            val vm = f.viewModel
            if (vm != null &&
                vm.isLoading?.value == true &&
                f.binding.includedLayoutTwo.root.visibility == View.VISIBLE &&
                f.binding.includedLayoutTwo.titleView.visibility == View.VISIBLE
            ) {
                Log.d("AutoPlayTimer", "called")

                f.binding.includedLayoutTwo.countText.visibility = View.INVISIBLE
                f.binding.includedLayoutTwo.titleView.visibility = View.INVISIBLE

                f.controlsHidden = true
            }

            AppUtils2.currentView = v
        } else {
            if (f.binding.includedLayoutTwo.root.visibility == View.VISIBLE) {
                f.binding.includedLayoutTwo.titleView.visibility = View.INVISIBLE
                f.binding.includedLayoutTwo.countText.visibility = View.INVISIBLE
                f.controlsHidden = true
            }
        }

        // Returning false leaves the event unconsumed, so the view's normal touch handling still
        // runs.
        return false
    }
}
