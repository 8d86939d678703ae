package com.elsator.android.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Orientation defaults to vertical and layout to not reversed.
 */
class WrapContentLinearLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int = VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {
    // Exceptions thrown during layout are ignored
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        // The failure is neither logged nor rethrown.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
        }
    }
}
