/*
 * Updates the owning fragment's row positions on each scroll. The shared flag, set true by
 * observeScroll, suppresses the first-visible update once.
 */
package app.container

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class ScrollPositionListener(
    private val presenter: PremiumListFragment,
    private val recyclerView: RecyclerView,
    private val firstScrollDone: Ref.BooleanRef
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Refreshed on every callback; it is RecyclerView.NO_POSITION, which is -1, when no row is
        // fully visible.
        presenter.lastVisibleItem =
            (this.recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()

        if (!firstScrollDone.element) {
            val firstVisibleItem =
                (this.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            // the scroll direction is compared, but neither direction triggers any action
            if (firstVisibleItem > presenter.firstVisibleItem) {
            } else {
            }
            presenter.firstVisibleItem = firstVisibleItem
        }

        // Cleared after each callback, so every later scroll refreshes firstVisibleItem.
        firstScrollDone.element = false
    }

}
