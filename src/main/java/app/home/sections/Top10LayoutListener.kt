/*
 * One-shot layout callback that runs the holder's visibility tracking after the top 10 list lays
 * out, then unregisters itself.
 */
package app.home.sections

import android.view.ViewTreeObserver
import app.viewbinding.Top10SeriesBinding

class Top10LayoutListener(
    private val holder: Top10SeriesViewHolder,
    private val binding: Top10SeriesBinding
) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        holder.trackVisibleItems()
        binding.rcvTop10Series.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
