/*
 * Fades and slides the serialised-content header and gradient to the left as the horizontal list
 * scrolls, reaching full transparency at 400 px.
 */
package com.elsator.android.views.commonAdapter

import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.databinding.ItemSerialisedContentLayoutBinding

class HomeSerializedScrollListener(private val binding: ItemSerialisedContentLayoutBinding) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Integer division turns 100 px of offset into step 25, so alpha is 0.75 and translationX
        // is -25. Beyond 400 px the values stay at alpha 0 and -100.
        val rcvScrollX = recyclerView.computeHorizontalScrollOffset() * 100 / 400
        val finalRcvScrollX = if (rcvScrollX < 100) rcvScrollX else 100
        binding.headerRootContainer.root.alpha =
            1.0f - (finalRcvScrollX / 100.0).toFloat()
        binding.gradientBackground.alpha =
            1.0f - (finalRcvScrollX / 100.0).toFloat()
        binding.headerRootContainer.root.translationX =
            -finalRcvScrollX.toFloat()
        binding.gradientBackground.translationX =
            -finalRcvScrollX.toFloat()
    }
}
