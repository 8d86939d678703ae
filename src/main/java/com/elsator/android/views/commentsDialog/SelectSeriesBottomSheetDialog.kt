/*
 * Shows a bottom sheet that lists a profile's series page by page and lets the user pick one or
 * create a new one. Arguments written by newInstance are read back in onActivityCreated, which
 * builds the view model, starts the first page fetch and a categories fetch, and wires the
 * buttons. Results come back through the SelectSeriesDialogModule.Listener callbacks. The sheet
 * switches between a list mode and a create form by flipping view visibility in showSeriesListView
 * and createNewSeriesView. A picked or created series leaves the sheet as an RxBus event, whose
 * type depends on whether fromSource equals "profile_move_videos".
 */
package com.elsator.android.views.commentsDialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.SeriesCreateResponse
import com.elsator.android.data.model.User
import com.elsator.android.databinding.BsDialogProfileSeriesBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BottomSheetBaseFragment
import com.elsator.android.views.base.BottomSheetDialogFragmentFactory
import com.elsator.android.views.commonAdapter.ItemDecoration
import com.elsator.android.views.commonAdapter.VideoItemsAdapterV4

class SelectSeriesBottomSheetDialog : BottomSheetBaseFragment(), SelectSeriesDialogModule.Listener {
    /**
     * Filled from the arguments in onActivityCreated and null until then; profileId falls back to
     * -1 when passed to a fetch.
     */
    var seriesId: Int? = null
    var profileId: Int? = null
    var fromSource: String? = null
    var viewModel: SelectSeriesDialogViewModel? = null
    lateinit var binding: BsDialogProfileSeriesBinding
    var adapter: VideoItemsAdapterV4? = null
    /**
     * Mirrors the series added to the adapter, both fetched pages and series created in move mode;
     * nothing here clears it.
     */
    var items: ArrayList<Series> = arrayListOf()

    companion object {
        val TAG = "SelectSeriesBottomSheetDialog"
        // The keys written here must match the ones read in onActivityCreated; from_source is
        // stored only when non-null, so leaving it out keeps fromSource null.
        fun newInstance(
            seriesId: Int,
            profileId: Int,
            fromSource: String? = null,
        ): SelectSeriesBottomSheetDialog {
            val bundle = Bundle()
            val fragment = SelectSeriesBottomSheetDialog()
            bundle.putInt("profile_id", profileId)
            bundle.putInt("series_id", seriesId)
            fromSource?.let {
                bundle.putString("from_source", it)
            }
            fragment.arguments = bundle
            return fragment
        }

    }

    private fun isDialogCancelable(shouldCancel: Boolean) {
        isCancelable = shouldCancel
    }

    /**
     * Caches the categories in shared preferences; a response with null categories leaves the
     * stored value unchanged.
     */
    override fun onGetSeriesCategoriesSuccess(response: SeriesCreateResponse) {
        response.categories?.let {
            SharedPreferenceManager.setCategories(it)
        }
    }

    override fun onGetSeriesCategoriesFailure(resultCode: Int, message: String) {
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateSeriesSuccess(response: SeriesApiResponse) {
        // Callbacks that arrive while the sheet is not visible are ignored, so nothing is added,
        // published or dismissed then.
        if (isVisible) {
            response.series?.let {
                val selfUser: User? = getSelfUser()
                // Runs only for the user's own profile: the series count from getSelfUser goes up
                // by one, for example 3 to 4, and the user is saved again.
                if (selfUser?.id == profileId) {
                    val seriesCount = (getSelfUser()?.nSeries ?: 0) + 1
                    getSelfUser()?.nSeries = seriesCount
                    SharedPreferenceManager.setUser(getSelfUser()!!)
                }

                // In move mode the new series is appended and the sheet goes back to list mode so
                // it can be picked. Otherwise it is published as CREATE_SERIES and the sheet
                // closes.
                if (fromSource != null && fromSource == "profile_move_videos") {
                    if (adapter?.getItemCount() == 0) {
                        binding.states.visibility = View.GONE
                    }
                    // This local list shadows the field and wraps just the one new series, so the
                    // count passed to addItems is 1.
                    val items: ArrayList<Any> = java.util.ArrayList()
                    items.add(it)
                    this.items.add(it)
                    adapter?.addItems(items, adapter?.hasMore ?: false, items.size)
                    // The first decoration is swapped for a new one with the same dimensions, but
                    // only if a decoration is already attached.
                    if (binding.rcvItems.itemDecorationCount > 0) {
                        binding.rcvItems.removeItemDecorationAt(0)
                        binding.rcvItems.addItemDecoration(
                            ItemDecoration(
                                0, 0, 0,
                                resources.getDimensionPixelSize(R.dimen.dp_24),
                                resources.getDimensionPixelSize(R.dimen.dp_46), 0
                            )
                        )
                    }
                    showSeriesListView()
                } else {
                    RxBus.publish(RxEvent.Action(RxEventType.CREATE_SERIES, it))
                    dismiss()
                }

            } ?: run {
                // A success response that carries no series is treated as an error and closes the
                // sheet.
                showToast(getString(R.string.something_went_wrong))
                dismiss()
            }

        }
    }

    override fun onCreateSeriesFailure(resultCode: Int, message: String) {
        if (isVisible) {
            showToast(message)
            dismiss()
        }
    }

    /**
     * The arguments must be read before the first fetch, because otherwise profileId is still null
     * and page 1 would be requested for -1.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(
            this,
            BottomSheetDialogFragmentFactory(this)
        )[SelectSeriesDialogViewModel::class.java]

        arguments?.let {
            if (it.containsKey("series_id")) seriesId = it.getInt("series_id")
            if (it.containsKey("profile_id")) profileId = it.getInt("profile_id")
            if (it.containsKey("from_source")) fromSource =
                it.getString("from_source")
        }

        // Page numbering starts at 1. Later pages are requested through the adapter's onPagination
        // callback.
        viewModel?.fetchProfileSeries(profileId ?: -1, 1)
        viewModel?.getSeriesCategories()

        setAdapter()

        binding.tvNewSeries.setOnClickListener { createNewSeriesView() }
        binding.ivBack.setOnClickListener { showSeriesListView() }
        binding.saveBtn.setOnClickListener {
            // A visible progress bar means a create request is already pending, so further taps
            // send no duplicate request.
            if (binding.progressBar?.visibility == View.GONE) {
                val series = binding.seriesEt.getTitle()

                // The name is checked before the category. Either failure shows only a toast and
                // leaves the form open.
                if (CommonUtil.textIsEmpty(series)) {
                    showToast(getString(R.string.set_name_error))
                } else if (category == null) {
                    showToast(getString(R.string.set_category_error))
                } else {
                    binding.progressBar?.visibility = View.VISIBLE

                    viewModel?.createSeries(
                        name = series,
                        categoryId = category?.id,
                        description = null,
                        languageId = null
                    )
                }
            }
        }
        // The title is read from the fragment's category property, not from the lambda's
        // parameter, and it changes only when the dialog reports "selected".
        binding.categoryEt.setOnClick {
            showCategoryDialog { category, actionBy ->
                if (actionBy == "selected")
                    binding.categoryEt.setTitle(this@SelectSeriesBottomSheetDialog.category?.title!!)

            }
        }
        isCancelable = true
    }

    @SuppressLint("RestrictedApi")
    fun createNewSeriesView() {
        binding.ivBack.visibility = View.VISIBLE
        binding.seriesEt.visibility = View.VISIBLE
        binding.saveBtn.visibility = View.VISIBLE
        binding.categoryEt.visibility = View.VISIBLE
        binding.tvNewSeries.visibility = View.GONE
        binding.rcvItems.visibility = View.GONE
        binding.states.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
    }

    /**
     * The empty state reappears only when the adapter exists and holds no rows. When rows are
     * present its visibility is left as it was.
     */
    fun showSeriesListView() {
        binding.progressBar.visibility = View.GONE
        binding.ivBack.visibility = View.GONE
        binding.seriesEt.visibility = View.GONE
        binding.saveBtn.visibility = View.GONE
        binding.categoryEt.visibility = View.GONE
        binding.tvNewSeries.visibility = View.VISIBLE
        binding.rcvItems.visibility = View.VISIBLE
        adapter?.let {
            if (it.itemCount == 0)
                binding.states.visibility = View.VISIBLE
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Adjust-resize lets the window shrink above the keyboard while the name field is being
        // edited.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding = BsDialogProfileSeriesBinding.inflate(inflater, container, false)
        // The sheet view is looked up once the dialog is shown. It opens half-expanded, and
        // skipCollapsed makes a downward drag hide it instead of stopping at the collapsed state.
        dialog?.setOnShowListener { dialogInterface ->
            val bottomSheet = (dialogInterface as BottomSheetDialog)
                .findViewById<View>(R.id.design_bottom_sheet)!! as FrameLayout
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            behavior.skipCollapsed = true
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {}

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onFetchProfileSeriesSuccess(response: SeriesApiResponse) {
        // Drops the result when the fragment is detached or its activity is finishing, before any
        // view is touched.
        if (activity == null || requireActivity().isFinishing)
            return

        binding.progressBar?.visibility = View.GONE
        // A non-empty page hides the empty state and is appended to both items and the adapter. An
        // empty page shows the no-series message only when nothing was loaded before, so an empty
        // later page keeps the earlier rows.
        if (!response.seriesList.isNullOrEmpty()) {
            binding.states.visibility = View.GONE
            items.addAll(response.seriesList!!)
            // The adapter is normally created in onActivityCreated; this covers a result that
            // arrives before one exists.
            if (adapter == null)
                setAdapter()
            adapter?.addItems(response.seriesList as ArrayList<Any>, response.hasMore, response.seriesList!!.size)
        } else if (adapter == null || adapter?.getItemCount() == 0) {
            binding.states.visibility = View.VISIBLE
            binding.states.setData("", getString(R.string.no_series_to_load), "")
        }
    }

    /**
     * Only the spinner is hidden and the message shown. The rows already loaded stay in the list.
     */
    override fun onFetchProfileSeriesFailure(resultCode: Int, message: String) {
        binding.progressBar?.visibility = View.GONE
        showToast(message)
    }

    @SuppressLint("RestrictedApi")
    private fun setAdapter() {
        val listener: VideoItemsAdapterV4.Listener = object : VideoItemsAdapterV4.Listener {
            override fun onItemClick(position: Int, item: Any) {
                // Clicks on rows that are not a Series do nothing. In move mode a Series click
                // publishes SELECT_SERIES_TO_MOVE_VIDEOS with the profile id, and otherwise it
                // publishes SELECT_SERIES; the sheet closes in both cases.
                if (item is Series) {
                    if (fromSource != null && fromSource == "profile_move_videos") {
                        RxBus.publish(
                            RxEvent.Action(
                                RxEventType.SELECT_SERIES_TO_MOVE_VIDEOS,
                                item, profileId!!
                            )
                        )
                    } else {
                        RxBus.publish(RxEvent.Action(RxEventType.SELECT_SERIES, item))
                    }
                    dismiss()
                }
            }

            override fun onPagination(index: Int, page: Int) {
                // The adapter supplies the page number to load; index is not used here.
                viewModel?.fetchProfileSeries(profileId ?: -1, page)
            }

            override fun onScrollBack(isBack: Boolean) {}
        }
        adapter = VideoItemsAdapterV4(requireActivity(), ArrayList<Series>(), listener)

        binding.rcvItems?.layoutManager = LinearLayoutManager(requireActivity())
        binding.rcvItems?.addItemDecoration(
            ItemDecoration(
                0, 0, 0,
                resources.getDimensionPixelSize(R.dimen.dp_24),
                resources.getDimensionPixelSize(R.dimen.dp_46), 0
            )
        )

        binding.rcvItems?.adapter = adapter

    }
}
