/*
 * Fades and slides the continue-learning header and gradient to the left as the horizontal list
 * scrolls, so they disappear once the list is scrolled 400 px.
 */
package com.elsator.android.views.commonAdapter

import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.databinding.ItemContinueLearningV2LayoutBinding

class HomeContinueLearningScrollListener(private val binding: ItemContinueLearningV2LayoutBinding) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Each 4 px of offset is one step, capped at 100. At 200 px the step is 50, giving alpha
        // 0.5 and a 50 px shift left.
        val rcvScrollX = recyclerView.computeHorizontalScrollOffset() * 100 / 400
        val finalRcvScrollX = if (rcvScrollX < 100) rcvScrollX else 100
        binding.clHeaderRootContainer.root.alpha =
            1.0f - (finalRcvScrollX / 100.0).toFloat()
        binding.clGradientBackground.alpha =
            1.0f - (finalRcvScrollX / 100.0).toFloat()
        binding.clHeaderRootContainer.root.translationX =
            -finalRcvScrollX.toFloat()
        binding.clGradientBackground.translationX =
            -finalRcvScrollX.toFloat()
    }
}
