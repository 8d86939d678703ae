package com.elsator.android.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Layout is never reversed, and orientation defaults to vertical.
 */
class WrapContentLinearLayoutManager(
    context: Context,
    orientation: Int = VERTICAL
) : LinearLayoutManager(context, orientation, false) {
    // Exceptions thrown during layout are ignored
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        // The failure is neither logged nor rethrown.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
        }
    }
}
