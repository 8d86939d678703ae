package com.elsator.android.views.widgets.scroller

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The second positioning that CenterLayoutManager.scrollToPosition posts: by offset, so that it
 * doesn't post itself again.
 */
class PositionScroller(private val manager: LinearLayoutManager, private val position: Int) : Runnable {
    override fun run() {
        manager.scrollToPositionWithOffset(position, 0)
    }
}
