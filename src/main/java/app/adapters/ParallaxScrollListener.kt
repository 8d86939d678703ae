/*
 * Fades and shifts a series header as its list scrolls horizontally. The scroll offset becomes a
 * percentage of 400 px, capped at 100, which sets both alpha and a leftward shift.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.SerialisedSeriesBinding

class ParallaxScrollListener(val binding: SerialisedSeriesBinding) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val pxValue = recyclerView.computeHorizontalScrollOffset()
        // At 200 px this gives 50, alpha 0.5 and a -50 px shift; from 400 px on, alpha stays 0.
        var persent: Int = pxValue * 100 / 400
        if (persent >= 100) persent = 100
        val alphaValue = 1.0f - (persent / 100.0).toFloat()

        //set the alpha for elements for parallex Effect
        binding.headerRootContainer.root.alpha = alphaValue
        binding.ivRays.alpha = alphaValue
        binding.gradientBackground.alpha = alphaValue

        //set the translation x for the same
        binding.headerRootContainer.root.translationX = -persent.toFloat()
        binding.gradientBackground.translationX = -persent.toFloat()
    }
}
