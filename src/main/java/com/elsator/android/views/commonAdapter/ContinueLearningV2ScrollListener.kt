/*
 * Fades and slides the continue-learning header and gradient as its horizontal list scrolls. Each
 * scroll event reads the list's total horizontal offset, so the effect depends on position and not
 * on scroll speed.
 */
package com.elsator.android.views.commonAdapter

import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.databinding.ItemContinueLearningV2LayoutBinding

class ContinueLearningV2ScrollListener(
    private val binding: ItemContinueLearningV2LayoutBinding
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val horizontalScrollOffset = recyclerView.computeHorizontalScrollOffset()
        // The offset is divided by 4 with integer division and capped at 100. For example, 200 px
        // gives 50, and 400 px or more gives 100.
        val calculated = (horizontalScrollOffset * 100 / 400).let {
            if (it < 100) it else 100
        }
        // A value of 50 gives alpha 0.5, and 100 hides the views completely.
        val alphaValue = 1f - (calculated / 100.0)
        binding.apply {
            // Update alpha for horizontal RV header
            clHeaderRootContainer.root.alpha = alphaValue.toFloat()
            clGradientBackground.alpha = alphaValue.toFloat()

            // Each view shifts left by the same 0 to 100 px as it fades.
            clHeaderRootContainer.root.translationX = -calculated.toFloat()
            clGradientBackground.translationX = -calculated.toFloat()
        }
    }
}
