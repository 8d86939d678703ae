/*
 * Shows a bottom sheet that loads mixed items and lays them out in a four-column grid.
 * onViewCreated reads optional arguments, shows the loading state and, when online, subscribes to
 * getMixedItemsV12 on an IO thread with results delivered on the main thread.
 * CategoryMixedItemsObserver reports the outcome to the presenter's listener, the view model,
 * which forwards it back here as CategoryMixedItemsView. onItemsLoaded then fills the grid or
 * shows an empty title, and onItemsError shows the message; both touch views only while the
 * fragment is added.
 */
package com.elsator.android.views.categoryListFragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import app.analytics2.AppUtils2
import app.category2.CategoryBackClickListener
import app.category2.CategoryItemClickListener
import app.category2.CategoryScrollListener
import app.container.FragmentViewModelFactory
import app.container.ElsatorBottomSheetFragment
import app.dispatch.BottomSheetShowListener
import app.model4.ScreenOrigin
import app.serverconfig.ErrorCode
import app.network3.NetworkUtils
import app.ui3.GridSpacingDecoration
import app.viewbinding.CategoryMixedItemsBinding
import auth.DisposableHolder
import com.elsator.android.R
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.views.categoryListFragment.CategoryMixedItemsPresenter.CategoryMixedItemsView
import com.elsator.android.views.commonAdapter.CategoryAdapter
import com.elsator.android.views.widgets.WrapContentGridLayoutManager
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class CategoryMixedItemsDialogFragment : ElsatorBottomSheetFragment(), CategoryMixedItemsView {
  var viewModel: CategoryMixedItemsViewModel? = null
  lateinit var binding: CategoryMixedItemsBinding
  /**
   * Cleared in onDestroy; the request subscription is added to the presenter's mAppDisposable, not
   * to this holder.
   */
  @JvmField val disposables = DisposableHolder()
  /**
   * Set from the "source_screen" argument, and stays null when that key is absent; sourceSection
   * works the same way with "source_section".
   */
  @JvmField var sourceScreen: String? = null
  @JvmField var sourceSection: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.BottomSheetDialog1)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = CategoryMixedItemsBinding.inflate(inflater, container)
    // Lets the dialog window resize when the soft keyboard opens.
    dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    dialog?.setOnShowListener(BottomSheetShowListener(8))
    return binding.root
  }

  override fun onDestroy() {
    super.onDestroy()
    disposables.clear()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    // Scoped to this fragment; the factory gets the fragment, which the view model casts to
    // CategoryMixedItemsView and calls back.
    viewModel = ViewModelProvider(this, FragmentViewModelFactory(this)).get(CategoryMixedItemsViewModel::class.java)

    // Each value is read only when its key is present, so a missing key leaves the field
    // unchanged.
    if (arguments != null) {
      if (requireArguments().containsKey("source_section")) {
        sourceSection = requireArguments().getString("source_section")
      }
      if (requireArguments().containsKey("source_screen")) {
        sourceScreen = requireArguments().getString("source_screen")
      }
      if (requireArguments().containsKey("referrer")) {
        viewModel?.referrer = requireArguments().getString("referrer")
      }
    }

    // Adds this screen's origin id to AppUtils2.conversationList each time the view is created.
    AppUtils2.conversationList.add(ScreenOrigin.MIXED_ITEMS_DIALOG.id)
    // parseColor reads #AARRGGBB, so CC gives an alpha of 204 out of 255, about 80% opaque.
    view.setBackgroundColor(Color.parseColor("#CC010101"))

    // onItemsLoaded hides this progress, but onItemsError only sets the empty-state title.
    binding.statesView.showLoading()
    // Load the mixed items when online, otherwise report the missing connection
    viewModel?.let {
      val presenter = it.presenter
      if (NetworkUtils.isConnected(presenter.mContext)) {
        val params = HashMap<String, String>()
        // Throws NullPointerException if the presenter has no language set.
        params["lang"] = presenter.mLanguage!!
        val appDisposable = presenter.mAppDisposable
        val observer =
          presenter.mApiService
            .getMixedItemsV12(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(CategoryMixedItemsObserver(presenter))
        appDisposable.add(observer)
      } else {
        // Offline, the error goes through the same listener path as a failed request and reaches
        // onItemsError at once.
        val code = ErrorCode.CONNECTION_OFF
        presenter.listener.onItemsError(code.code, code.message)
      }
    }

    // The back button and clickView get the same listener type, told apart by the second argument.
    binding.backButton.setOnClickListener(CategoryBackClickListener(this, 0))
    binding.categoriesRecyclerView.addOnScrollListener(CategoryScrollListener())
    binding.clickView.setOnClickListener(CategoryBackClickListener(this, 1))
  }

  override fun onItemsLoaded(response: HomeDataItem) {
    // Progress is hidden before the isAdded check, so it runs even after detach.
    binding.statesView.hideProgress()
    if (isAdded) {
      if (response.mixedItems.isNullOrEmpty()) {
        binding.statesView.setEmptyStateTitleV2(getString(R.string.no_items_to_load))
      } else {
        binding.backButton.visibility = View.VISIBLE
        // mixedItems is non-null here because isNullOrEmpty just returned false.
        val adapter = CategoryAdapter(requireContext(), response.mixedItems!!, CategoryItemClickListener(this))
        with(binding.categoriesRecyclerView) {
          // Four columns, matching the span count passed to GridSpacingDecoration.
          layoutManager = WrapContentGridLayoutManager(requireContext(), 4)
          addItemDecoration(
            GridSpacingDecoration(
              4,
              this@CategoryMixedItemsDialogFragment.resources.getDimensionPixelSize(R.dimen._8sdp),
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
    message: String,
  ) {
    // The async reply can arrive after the fragment is detached, so it is dropped then.
    if (isAdded) {
      binding.statesView.setEmptyStateTitleV2(message)
    }
  }
}
