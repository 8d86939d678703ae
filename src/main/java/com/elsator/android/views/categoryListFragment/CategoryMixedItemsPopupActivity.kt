/*
 * Shows the mixed-items layout as a transparent, unanimated activity instead of a bottom sheet.
 * onCreate sets up the window, shows the loading state and wires the back controls, but starts no
 * request, so the screen changes only when onItemsLoaded or onItemsError is called on it. Items
 * get NoOpCategoryClickListener instead of the fragment's CategoryItemClickListener.
 */
package com.elsator.android.views.categoryListFragment

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import com.elsator.android.utils.StatusBarUtil
import app.category2.CategoryPopupBackClickListener
import app.category2.NoOpCategoryClickListener
import app.container.BasePaymentActivity
import app.ui3.GridSpacingDecoration
import app.viewbinding.CategoryMixedItemsBinding
import com.elsator.android.R
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.views.categoryListFragment.CategoryMixedItemsPresenter.CategoryMixedItemsView
import com.elsator.android.views.commonAdapter.CategoryAdapter
import com.elsator.android.views.widgets.WrapContentGridLayoutManager

class CategoryMixedItemsPopupActivity :
  BasePaymentActivity(),
  CategoryMixedItemsView {
  lateinit var binding: CategoryMixedItemsBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Zero resources mean no enter transition animation is played.
    overridePendingTransition(0, 0)
    // A transparent window background lets the previous screen show behind the layout.
    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    StatusBarUtil.setColor(this, resources.getColor(R.color.colorAccent))

    // Inflated with a null parent because the root is set as the activity's content view.
    binding = CategoryMixedItemsBinding.inflate(layoutInflater, null)
    setContentView(binding.root)

    // requestedOrientation is left as it is only on Android 8.0 (API 26).
    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
      requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    binding.statesView.showLoading()
    binding.backButton.setOnClickListener(CategoryPopupBackClickListener(this, 0))
    binding.clickView.setOnClickListener(CategoryPopupBackClickListener(this, 1))
  }

  override fun onItemsLoaded(response: HomeDataItem) {
    // Progress is hidden before the isFinishing check, so it runs even while finishing.
    binding.statesView.hideProgress()
    // Results that arrive while the activity is finishing are dropped.
    if (!isFinishing) {
      if (response.mixedItems.isNullOrEmpty()) {
        binding.statesView.setEmptyStateTitleV2(getString(R.string.no_items_to_load))
      } else {
        binding.backButton.visibility = View.VISIBLE
        val adapter = CategoryAdapter(this, response.mixedItems!!, NoOpCategoryClickListener())
        with(binding.categoriesRecyclerView) {
          layoutManager = WrapContentGridLayoutManager(this@CategoryMixedItemsPopupActivity, 4, 0)
          addItemDecoration(
            GridSpacingDecoration(
              4,
              this@CategoryMixedItemsPopupActivity.resources.getDimensionPixelSize(R.dimen._8sdp),
              true
            )
          )
          this.adapter = adapter
        }
      }
    }
  }

  override fun onItemsError(
    code: Int,
    message: String
  ) {
    // Same isFinishing guard as onItemsLoaded, without hiding progress.
    if (!isFinishing) {
      binding.statesView.setEmptyStateTitleV2(message)
    }
  }
}
