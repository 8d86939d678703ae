/*
 * Fades a series poster header, its rays image and its gradient as a horizontal list scrolls, and
 * slides the header and gradient left. Progress is the offset divided by 400 px, capped at 100. At
 * 100 px it is 25, giving alpha 0.75 and a 25 px shift. The rays only fade and never move.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.SerialisedSeriesBinding

class PosterFadeScrollListener(
    private val binding: SerialisedSeriesBinding
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Determine scroll percentage
        val scrollX = recyclerView.computeHorizontalScrollOffset()
        // Scroll Percentage should happen within 400px
        val scrollPercentage = (scrollX * 100 / 400).let { if (it < 100) it else 100 }
        val alpha = 1f - (scrollPercentage / 100.0).toFloat()
        binding.headerRootContainer.root.alpha = alpha
        binding.ivRays.alpha = alpha
        binding.gradientBackground.alpha = alpha
        // Shift header and gradient left as the list scrolls
        binding.headerRootContainer.root.translationX = -scrollPercentage.toFloat()
        binding.gradientBackground.translationX = -scrollPercentage.toFloat()
    }
}
