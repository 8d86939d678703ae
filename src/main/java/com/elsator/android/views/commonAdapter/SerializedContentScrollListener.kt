/*
 * Fades and slides the serialized-content header and gradient as the horizontal list scrolls,
 * using the list's total horizontal offset.
 */
package com.elsator.android.views.commonAdapter

import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.databinding.ItemSerialisedContentLayoutBinding

class SerializedContentScrollListener(private val binding: ItemSerialisedContentLayoutBinding) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val scrollOffset = recyclerView.computeHorizontalScrollOffset()
        // The offset is divided by 4 with integer division and capped at 100. For example, 300 px
        // gives 75, which means alpha 0.25.
        val calculated = (scrollOffset * 100 / 400).let {
            if (it < 100) it else 100
        }
        val alphaValue = 1f - (calculated / 100.0)
        binding.apply {
            // Update alpha for horizontal RV header
            headerRootContainer.root.alpha = alphaValue.toFloat()
            gradientBackground.alpha = alphaValue.toFloat()

            // Both views move left by the same 0 to 100 px as they fade.
            headerRootContainer.root.translationX = -calculated.toFloat()
            gradientBackground.translationX = -calculated.toFloat()
        }
    }
}
