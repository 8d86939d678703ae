/*
 * Keeps two scroll positions up to date for a RecyclerView laid out by a LinearLayoutManager: the
 * first visible item and the last completely visible item. Subclasses read these through public
 * fields.
 */
package com.elsator.android.views.base

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.views.commonAdapter.VideoItemsAdapter

open class BaseRecyclerViewFragment : BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    var firstVisibleInListview = 0
    var lastVisiblePosition = 0
    /**
     * rcvAll must be non-null and use a LinearLayoutManager, because the non-nullable cast throws
     * otherwise. The starting first-visible position is taken once, here.
     */
    fun setScrollListener(rcvAll: RecyclerView?) {

        firstVisibleInListview =
            (rcvAll?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // The first onScrolled call only refreshes lastVisiblePosition. Later calls also move
        // firstVisibleInListview: if it was 3 and item 5 is now first visible, it becomes 5.
        var isFirstTime = true
        rcvAll?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // last visible position
                lastVisiblePosition =
                    (rcvAll?.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()

                if (!isFirstTime) {
                    val firstVisibleInListview2 =
                        (rcvAll?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    if (firstVisibleInListview2 <= firstVisibleInListview) {
                        firstVisibleInListview
                    }
                    VideoItemsAdapter.SCROLL_BACK_POSITION
                    firstVisibleInListview = firstVisibleInListview2
                }

                isFirstTime = false
            }
        })
    }

}
