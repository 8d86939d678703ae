/*
 * Pairs a RecyclerView with a callback; RecyclerScrollTracker matches the view by identity.
 */
package app.snippet2

import androidx.recyclerview.widget.RecyclerView

class ScrollCallbackHolder(
    val recyclerView: RecyclerView,
    val callback: (RecyclerView) -> Unit
)
