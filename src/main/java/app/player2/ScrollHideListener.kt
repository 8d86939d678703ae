package app.player2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ScrollHideListener(
    val fragment: PlayerFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Any state other than idle hides the icon and text of a visible hint. INVISIBLE
        // keeps their layout space.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            val hintContainer = fragment.binding.includedLayoutTwo.root
            if (hintContainer.visibility == View.VISIBLE) {
                val hintIcon = fragment.binding.includedLayoutTwo.titleView
                hintIcon.visibility = View.INVISIBLE
                val hintView = fragment.binding.includedLayoutTwo.countText
                hintView.visibility = View.INVISIBLE
                fragment.controlsHidden = true
            }
        }
    }
}
