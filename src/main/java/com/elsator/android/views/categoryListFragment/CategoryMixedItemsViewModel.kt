/*
 * Relays presenter results to the fragment it was built with and carries the referrer read from
 * that fragment's arguments.
 */
package com.elsator.android.views.categoryListFragment

import app.container.PingViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.views.categoryListFragment.CategoryMixedItemsPresenter.CategoryMixedItemsView

class CategoryMixedItemsViewModel(activity: BottomSheetDialogFragment) :
  PingViewModel(),
  CategoryMixedItemsView {
  /**
   * Throws ClassCastException at construction if the fragment does not implement
   * CategoryMixedItemsView.
   */
  val view = activity as CategoryMixedItemsView
  var referrer: String? = null

  override fun onItemsLoaded(response: HomeDataItem) {
    view.onItemsLoaded(response)
  }

  override fun onItemsError(
    code: Int,
    message: String,
  ) {
    view.onItemsError(code, message)
  }

  /**
   * Declared after view, so view is already set when this presenter gets the view model as its
   * listener.
   */
  val presenter: CategoryMixedItemsPresenter = CategoryMixedItemsPresenter(this)
}
