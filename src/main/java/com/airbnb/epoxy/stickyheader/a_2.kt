/*
 * Captures a layout manager and state so that invoke passes both to
 * StickyHeaderLinearLayoutManager.k and returns its result.
 */
package com.airbnb.epoxy.stickyheader

import androidx.recyclerview.widget.RecyclerView

internal class a_2(
  val layoutManager: StickyHeaderLinearLayoutManager,
  val state: RecyclerView.State,
) : Function0<Any?> {
  override fun invoke(): Any? {
    return StickyHeaderLinearLayoutManager.k(layoutManager, state)
  }
}
