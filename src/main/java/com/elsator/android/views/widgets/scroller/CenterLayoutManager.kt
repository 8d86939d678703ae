/*
 * A LinearLayoutManager whose smooth scrolls bring the target item to the centre of the
 * RecyclerView instead of its nearest edge. scrollToPosition jumps at once, then posts a
 * PositionScroller to run 250 ms later. Exceptions thrown during child layout are printed and not
 * rethrown.
 */
package com.elsator.android.views.widgets.scroller

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenterLayoutManager : LinearLayoutManager {
    /**
     * canScroll is fixed at true, so both axes report as scrollable whatever orientation is set.
     */
    private val canScroll = true
    private val TAG = javaClass.simpleName
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    override fun canScrollHorizontally(): Boolean {
        return canScroll
    }

    override fun canScrollVertically(): Boolean {
        return canScroll
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun scrollToPosition(position: Int) {
        super.scrollToPosition(position)
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, normally the main thread.
        Handler().postDelayed(PositionScroller(this, position), 250L)
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val smoothScroller: RecyclerView.SmoothScroller =
            CenterSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    /*
    implemented to create a centered scroll effect
     */
    class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(
            viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int,
            snapPreference: Int
        ): Int {
            // This is the box centre minus the view centre: with a box of 0..1000 and a view of
            // 100..300 it gives 500 - 200 = 300, which moves the view so its centre lands at 500;
            // snapPreference is ignored.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
        }
    }
}
