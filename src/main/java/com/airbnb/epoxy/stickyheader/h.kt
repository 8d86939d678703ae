/*
 * Captures a layout manager, view, position, recycler and state, and on invoke passes all five in
 * that order to StickyHeaderLinearLayoutManager.r, returning its result.
 */
package com.airbnb.epoxy.stickyheader

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class h(
  val layoutManager: StickyHeaderLinearLayoutManager,
  val view: View,
  val position: Int,
  val recycler: RecyclerView.Recycler,
  val state: RecyclerView.State,
) : Function0<Any?> {
  override fun invoke(): Any? {
    return StickyHeaderLinearLayoutManager.r(layoutManager, view, position, recycler, state)
  }
}
