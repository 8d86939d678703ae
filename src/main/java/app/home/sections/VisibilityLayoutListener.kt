/*
 * One-shot layout callback that runs the holder's visibility tracking after the series list lays
 * out, then unregisters itself.
 */
package app.home.sections

import android.view.ViewTreeObserver
import app.viewbinding.ExclusiveSeriesBinding

class VisibilityLayoutListener(
    private val holder: ExclusiveSeriesViewHolder,
    private val binding: ExclusiveSeriesBinding
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        holder.trackVisibleItems()
        binding.seriesList.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
