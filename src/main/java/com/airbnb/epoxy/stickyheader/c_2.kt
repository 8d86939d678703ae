/*
 * Holds a layout manager and state, and each invoke calls StickyHeaderLinearLayoutManager.m with
 * them and returns that result.
 */
package com.airbnb.epoxy.stickyheader

import androidx.recyclerview.widget.RecyclerView

internal class c_2(
  val layoutManager: StickyHeaderLinearLayoutManager,
  val state: RecyclerView.State,
) : Function0<Any?> {
  override fun invoke(): Any? {
    return StickyHeaderLinearLayoutManager.m(layoutManager, state)
  }
}
