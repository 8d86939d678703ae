/*
 * Paging callback tied to a series adapter; an item action reported to it does nothing.
 */
package com.elsator.android.views.commonAdapter

class PlaceholderClickHandler(
  val owner: SeriesAdapter
) : PagedAdapter.PagingCallback {
  override fun onToggle(id: Boolean) {
    throw NullPointerException()
  }

  override fun onItemSelected(position: Int) {
    throw NullPointerException()
  }

  override fun onItemAction(action: Int, item: Any) {
  }
}
