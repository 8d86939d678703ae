/*
 * Hooks that let a view holder react to being picked up and released.
 */
package com.elsator.android.recyclerviewhelper

interface RecyclerItemTouchHelperViewHolder {
    fun onItemSelected()
    fun onItemClear()
}
