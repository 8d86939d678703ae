/*
 * ItemTouchHelper callback that lets list items be reordered by long-press dragging up or down.
 * Moves and dismissals go to the RecyclerItemTouchHelperAdapter. View holders that implement
 * RecyclerItemTouchHelperViewHolder are told when they are picked up and when they are released. A
 * swipe fades the row by horizontal distance, and clearView restores full opacity afterwards.
 */
package com.elsator.android.recyclerviewhelper

import android.graphics.Canvas
import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class RecyclerItemTouchHelperCallback(var adapter: RecyclerItemTouchHelperAdapter) : ItemTouchHelper.Callback() {


    /**
     * Opacity restored in clearView and used as the starting value for the swipe fade.
     */
    val ALPHA_FULL = 1.0f
    /**
     * Copy of adapter set in init, so it is non-null after construction.
     */
    private var mAdapter: RecyclerItemTouchHelperAdapter? = null

    override
    fun isLongPressDragEnabled() : Boolean{
        return true
    }

    init {
        mAdapter = adapter
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {

        // Both branches return the same flags: drag up or down and zero swipe directions, so
        // ItemTouchHelper does not start swipes from these flags.
        return if (recyclerView.layoutManager is GridLayoutManager) {
            val flags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
            return makeMovementFlags(flags, 0)
        } else {
            val flags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
            Log.d("swipeFlags","0 ----------")
            makeMovementFlags(flags, 0)
        }
    }
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Refuses drops onto an item of another view type; returning false leaves the items where
        // they are.
        if (viewHolder.itemViewType != target.itemViewType) {
            return false
        }
        if (mAdapter != null)
            // The adapter's Boolean result is ignored; the move is always reported as done.
            mAdapter!!.onItemMove(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        if (mAdapter != null)
            mAdapter!!.onItemDismiss(viewHolder.adapterPosition)
    }

    override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
        // Runs when a drag or swipe starts; the idle state at release is handled in clearView
        // instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (holder is RecyclerItemTouchHelperViewHolder) {
                val itemViewHolder = holder as RecyclerItemTouchHelperViewHolder
                itemViewHolder.onItemSelected()
            }
        }

        // Called after the holder hook so the default selection handling still runs.
        super.onSelectedChanged(holder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Undoes any alpha left by the swipe fade in onChildDraw.
        viewHolder.itemView.alpha = ALPHA_FULL

        if (viewHolder is RecyclerItemTouchHelperViewHolder) {
            (viewHolder as RecyclerItemTouchHelperViewHolder).onItemClear()
        }
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fade out the view as it is swiped out of the parent's bounds
            try {
                val width = viewHolder.itemView.width.toFloat()
                // Example: a width of 400 and dX of -100 give an alpha of 0.75, which falls to 0
                // at a full-width swipe.
                val alpha = ALPHA_FULL - Math.abs(dX) / width
                viewHolder.itemView.alpha = alpha
                viewHolder.itemView.translationX = dX
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            // Drags use the default drawing, which offsets the view by dX and dY.
            super.onChildDraw(
                canvas,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
        }
    }
}
