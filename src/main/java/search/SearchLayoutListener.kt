/*
 * A one-shot layout listener that logs viewed items after a layout, then unregisters itself from
 * the results list.
 */
package search

import android.view.ViewTreeObserver

class SearchLayoutListener(private val fragment: SearchFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        fragment.logItemsViewed()
        fragment.binding.rcvAll.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
