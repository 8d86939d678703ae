/*
 * Holds a layout manager and state until invoked, then returns StickyHeaderLinearLayoutManager.o
 * applied to both.
 */
package com.airbnb.epoxy.stickyheader

import androidx.recyclerview.widget.RecyclerView

internal class e(
  val layoutManager: StickyHeaderLinearLayoutManager,
  val state: RecyclerView.State,
) : Function0<Any?> {
  override fun invoke(): Any? {
    return StickyHeaderLinearLayoutManager.o(layoutManager, state)
  }
}
