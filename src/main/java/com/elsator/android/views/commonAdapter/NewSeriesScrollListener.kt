/*
 * Fades and slides a new-series row's header, rays and gradient as its horizontal list scrolls.
 */
package com.elsator.android.views.commonAdapter

import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.databinding.ItemSerialisedNewSeriesLayoutBinding
import kotlin.math.min

class NewSeriesScrollListener(private val binding: ItemSerialisedNewSeriesLayoutBinding) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val xScroll: Int = recyclerView.computeHorizontalScrollOffset()
        // Each 4 px of scroll adds 1. At 200 px, multi is 50, giving alpha 0.5 and a 50 px shift
        // to the left. From 400 px on, the cap holds alpha at 0 and the shift at 100.
        val multi: Int = xScroll * 100 / 400
        // Fade and shift the header as the list scrolls, capped at 100
        val fade: Int = min(multi, 100)
        val alpha: Float = 1.0f - (fade / 100.0).toFloat()
        binding.headerRootContainer.root.alpha = alpha
        binding.ivRays.alpha = alpha
        binding.gradientBackground.alpha = alpha
        binding.headerRootContainer.root.translationX = -fade.toFloat()
        binding.gradientBackground.translationX = -fade.toFloat()
    }
}
