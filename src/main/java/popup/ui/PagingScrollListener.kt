package popup.ui

import androidx.recyclerview.widget.RecyclerView

/** Hands the list's vertical scroll offset (px scrolled from the top) to its callback on every scroll. */
class PagingScrollListener(private val callback: Callback) : RecyclerView.OnScrollListener() {

    fun interface Callback {
        fun onScrollOffset(offset: Int)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        callback.onScrollOffset(recyclerView.computeVerticalScrollOffset())
    }
}
