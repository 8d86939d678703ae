/*
 * Holds a layout manager, position, recycler and state so that invoke can pass them to
 * StickyHeaderLinearLayoutManager.t and return its result.
 */
package com.airbnb.epoxy.stickyheader

import androidx.recyclerview.widget.RecyclerView

internal class j(
  val layoutManager: StickyHeaderLinearLayoutManager,
  val position: Int,
  val recycler: RecyclerView.Recycler,
  val state: RecyclerView.State,
) : Function0<Any?> {
  override fun invoke(): Any? {
    return StickyHeaderLinearLayoutManager.t(layoutManager, position, recycler, state)
  }
}
