/*
 * Tracks scrolling of the user's series list, storing the last fully visible row and the first
 * visible row on the fragment. A shared BooleanRef lets other code skip the first-row update for
 * one scroll event.
 */
package app.profile.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class SelfProfileScrollListener(
    private val fragment: UserSeriesFragment,
    private val suppressScroll: Ref.BooleanRef
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        fragment.binding.apply {
            // This is -1 when no row is fully visible; both casts assume a LinearLayoutManager.
            fragment.pageNumber = (rcvAll.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
            if (!suppressScroll.element) {
                val firstVisibleItem = (rcvAll.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                if (firstVisibleItem <= fragment.firstVisiblePosition) {
                }
                fragment.firstVisiblePosition = firstVisibleItem
            }
        }
        // Cleared after every callback, so setting it to true suppresses exactly one update.
        suppressScroll.element = false
    }
}
