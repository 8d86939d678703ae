/*
 * Fades and slides a row's header and gradient background to the left as its horizontal list
 * scrolls.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.databinding.ItemSerialisedContentLayoutBinding

class ScrollAlphaListener(
    private val binding: ItemSerialisedContentLayoutBinding
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val scrolledX = recyclerView.computeHorizontalScrollOffset()
        // The fade completes at 400 units of scroll offset. For example, 200 gives alphaPer 50,
        // alpha 0.5 and a shift of -50. Past 400 both values cap at 100, which gives alpha 0 and a
        // shift of -100.
        var alphaPer = (scrolledX * 100 / 400)
        alphaPer = if (alphaPer < 100) alphaPer else 100
        val alpha = 1 - (alphaPer / 100.0).toFloat()
        binding.headerRootContainer.root.alpha = alpha
        binding.gradientBackground.alpha = alpha
        binding.headerRootContainer.root.translationX = -alphaPer.toFloat()
        binding.gradientBackground.translationX = -alphaPer.toFloat()
    }
}
