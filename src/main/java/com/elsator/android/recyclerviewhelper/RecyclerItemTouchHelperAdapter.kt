/*
 * Hooks for removing a swiped item and moving a dragged item.
 */
package com.elsator.android.recyclerviewhelper

interface RecyclerItemTouchHelperAdapter {
    fun onItemDismiss(position: Int)
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean
}
