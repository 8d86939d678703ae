package app.player2

import androidx.recyclerview.widget.RecyclerView

class ScrollHideListener(
    val fragment: PlayerFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Any state other than idle (0) hides the icon and text of a visible hint. INVISIBLE (4)
        // keeps their layout space.
        if (newState != 0) {
            val hintContainer = fragment.binding.includedLayoutTwo.root
            if (hintContainer.visibility == 0) {
                val hintIcon = fragment.binding.includedLayoutTwo.titleView
                hintIcon.visibility = 4
                val hintView = fragment.binding.includedLayoutTwo.countText
                hintView.visibility = 4
                fragment.controlsHidden = true
            }
        }
    }
}
