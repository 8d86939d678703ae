/*
 * Defers StickyHeaderLinearLayoutManager.n on the captured layout manager and position, returning
 * its result.
 */
package com.airbnb.epoxy.stickyheader

internal class d(
  val layoutManager: StickyHeaderLinearLayoutManager,
  val position: Int,
) : Function0<Any?> {
  override fun invoke(): Any? {
    return StickyHeaderLinearLayoutManager.n(layoutManager, position)
  }
}
