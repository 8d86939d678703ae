/*
 * Fades and slides the new-series header, rays and gradient as the horizontal list scrolls, based
 * on the list's total horizontal offset.
 */
package com.elsator.android.views.commonAdapter

import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.databinding.ItemSerialisedNewSeriesLayoutBinding

class NewSeriesContentScrollListener(private val binding: ItemSerialisedNewSeriesLayoutBinding) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val scrollOffset = recyclerView.computeHorizontalScrollOffset()
        // The offset is divided by 4 and capped at 100. For example, 120 px gives 30, which means
        // alpha 0.7 and a 30 px shift.
        val calculated = (scrollOffset * 100 / 400).let {
            if (it < 100) it else 100
        }
        val alphaValue = 1f - (calculated / 100.0)
        binding.apply {
            // Update alpha for horizontal RV header
            headerRootContainer.root.alpha = alphaValue.toFloat()
            // The rays fade along with the header but are not translated.
            ivRays.alpha = alphaValue.toFloat()
            gradientBackground.alpha = alphaValue.toFloat()

            // The header and gradient move left by the same amount they fade, up to 100 px.
            headerRootContainer.root.translationX = -calculated.toFloat()
            gradientBackground.translationX = -calculated.toFloat()
        }
    }
}
