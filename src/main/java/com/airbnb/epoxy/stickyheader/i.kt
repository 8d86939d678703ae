/*
 * Captures a layout manager, recycler and state, and invoke calls
 * StickyHeaderLinearLayoutManager.s with them; as a Function0<Unit> it returns nothing.
 */
package com.airbnb.epoxy.stickyheader

import androidx.recyclerview.widget.RecyclerView

internal class i(
  val layoutManager: StickyHeaderLinearLayoutManager,
  val recycler: RecyclerView.Recycler,
  val state: RecyclerView.State,
) : Function0<Unit> {
  override fun invoke() {
    StickyHeaderLinearLayoutManager.s(layoutManager, recycler, state)
  }
}
