/*
 * Fades and slides a serialised-content header and its gradient background as a horizontal list
 * scrolls. Progress is the scroll offset divided by 400 px, capped at 100. At offset 200 it is 50,
 * so alpha is 0.5 and both views shift 50 px left. From 400 px on they are invisible and 100 px
 * left.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.databinding.ItemSerialisedContentLayoutBinding

class BannerFadeScrollListener(
    private val binding: ItemSerialisedContentLayoutBinding
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Determine scroll percentage
        val scrollX = recyclerView.computeHorizontalScrollOffset()
        // Scroll Percentage should happen within 400px
        val scrollPercentage = (scrollX * 100 / 400).let { if (it < 100) it else 100 }
        val alpha = 1f - (scrollPercentage / 100.0).toFloat()
        binding.headerRootContainer.root.alpha = alpha
        binding.gradientBackground.alpha = alpha
        // Shift header and gradient left as the list scrolls
        binding.headerRootContainer.root.translationX = -scrollPercentage.toFloat()
        binding.gradientBackground.translationX = -scrollPercentage.toFloat()
    }
}
