/*
 * Keeps the visible row positions of a linear list current through a scroll listener that writes
 * into this fragment's fields.
 */
package app.container

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

open class PremiumListFragment : BaseFragment() {
    var firstVisibleItem = 0
    var lastVisibleItem = 0

    protected fun observeScroll(view: RecyclerView) {
        firstVisibleItem = (view.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

        // Starts true, so the listener's first callback skips the position comparison.
        val firstScrollDone = Ref.BooleanRef()
        firstScrollDone.element = true

        view.addOnScrollListener(ScrollPositionListener(this, view, firstScrollDone))
    }
}
