/*
 * Keeps the view model as the listener that request callbacks report to, and declares the view
 * contract it shares with both screens.
 */
package com.elsator.android.views.categoryListFragment

import app.container.BaseViewModel
import com.elsator.android.data.model.HomeDataItem

class CategoryMixedItemsPresenter(val listener: CategoryMixedItemsViewModel) : BaseViewModel() {
  interface CategoryMixedItemsView {
    fun onItemsLoaded(response: HomeDataItem)

    fun onItemsError(
      code: Int,
      message: String,
    )
  }
}
