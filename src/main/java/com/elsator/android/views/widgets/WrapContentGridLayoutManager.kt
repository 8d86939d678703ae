package com.elsator.android.views.widgets

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A grid that logs and skips a layout pass that hits positions changed without matching
 * notifications, instead of crashing. Orientation defaults to vertical; never reversed.
 */
class WrapContentGridLayoutManager @JvmOverloads constructor(
    context: Context?,
    spanCount: Int,
    orientation: Int = RecyclerView.VERTICAL
) : GridLayoutManager(context, spanCount, orientation, false) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.d("Error", "IndexOutOfBoundsException in RecyclerView happens")
        }
    }
}
