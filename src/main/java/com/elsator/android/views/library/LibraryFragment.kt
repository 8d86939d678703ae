/*
 * Shows the saved series library as a two-column paged grid and lets the user open or remove
 * entries. onViewCreated builds the adapter, then asks LibraryViewModel for page 1. Results come
 * back through the LibraryModule.Listener callbacks, which hide the progress bar and either append
 * items or show the empty state. Removal goes through a confirmation bottom sheet that stores the
 * series in removedSeries, asks the view model to unsave it and drops it from the adapter at once;
 * onSaveUnsaveSuccess later reads removedSeries to publish an update on RxBus. User actions also
 * send analytics events through EventsManager.
 */
package com.elsator.android.views.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.elsator.android.R
import com.elsator.android.data.model.CategorySeriesApiResponse
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.FragmentSavedLibraryBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.commonAdapter.LibrarySeriesAdapter
import com.elsator.android.views.dialogs.CustomBottomSheetDialog
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.seriesIntro.SeriesIntroDialogFragment
import com.elsator.android.views.commonAdapter.VideoItemsInSeriesCreateAdapter.GridSpacingItemDecoration
import com.elsator.android.views.widgets.WrapContentGridLayoutManager

class LibraryFragment: BaseFragment(), LibraryModule.Listener {

    /**
     * Set in onViewCreated; the callers use ?., so a call made before then does nothing.
     */
    var viewModel: LibraryViewModel? = null
    lateinit var binding: FragmentSavedLibraryBinding
    var adapter: LibrarySeriesAdapter? = null
    /**
     * The last series confirmed for removal, kept for onSaveUnsaveSuccess. Only one is held, so a
     * second confirmation before the first reply overwrites it.
     */
    private var removedSeries: Series? = null

    companion object {
        val TAG: String = "LibraryFragment"

        fun newInstance(): LibraryFragment {
            return LibraryFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSavedLibraryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The factory receives this fragment, which implements the LibraryModule.Listener
        // callbacks defined below.
        viewModel = ViewModelProvider(this, FragmentViewModelFactory(this)).get(LibraryViewModel::class.java)

        // The adapter is built before the first fetch so that onFetchSeriesApiSuccess has an
        // adapter to append to.
        setAdapter()
        viewModel?.fetchSeries(1)
        // Stays visible until one of the fetch callbacks sets it to GONE.
        binding.progressBar?.visibility = View.VISIBLE
        binding.BrowseSeries.setOnClickListener(::onBrowseSeriesClick)
        binding.toolbar.setNavigationIcon(R.drawable.icon_back)
        binding.toolbar.setNavigationOnClickListener(::onBackClick)

        EventsManager
            .setEventName("library")
            .addProperty("status", "viewed")
            .send()
    }

    private fun onBrowseSeriesClick(view: View){
        val activity = activity
        // Only a MainActivity host clears its stack; any other host ignores the click.
        if(activity is MainActivity) {
            activity.clearStack()
        }
    }

    private fun onBackClick(view: View){
        popBackStack()
    }

    fun setAdapter(){
        adapter = LibrarySeriesAdapter(requireContext(), object: LibrarySeriesAdapter.Listener{
            override fun onItemClick(position: Int, item: Any) {
                if(item is Series){
                    EventsManager
                        .setEventName("series_open")
                        .addProperty("series_id", item.id)
                        .addProperty("series_title", item.title)
                        .addProperty("series_slug", item.slug)
                        .addProperty("status", "series_clicked")
                        .addProperty("source_screen", "library")
                        .addProperty("source_section", "library")
                        .send()
                    // Locked series open the paywall. Unlocked ones show the intro sheet only when
                    // userConfig exists and hideSeriesBottomSheet is false; otherwise the player
                    // opens directly.
                    if(!item.isLocked) {
                        if(userConfig != null && !userConfig!!.hideSeriesBottomSheet) {
                            val updatedFragment = SeriesIntroDialogFragment.newInstance(item, "library", "library")
                            updatedFragment.show(parentFragmentManager, SeriesIntroDialogFragment.TAG)
                        } else {
                            addSeriesPlayerFragment(item, "library", "library")
                        }
                    }
                    else addPaywallFragment(item, "library", "library", null, null)
                }
            }

            // The page number the adapter supplies goes straight to the view model, and the
            // results are appended through onFetchSeriesApiSuccess.
            override fun onPagination(position: Int, pageNumber: Int) {
                viewModel?.fetchSeries(pageNumber)
            }

            override fun onSaveUnSaveClick(position: Int, item: Series) {
                // Only a saved item opens the removal dialog; tapping an unsaved one does nothing
                // here.
                if(item.isSaved){
                    EventsManager
                        .setEventName("series_actions")
                        .addProperty("status", "unsave_dialog_viewed")
                        .addProperty("series_id", item.id)
                        .addProperty("series_title", item.title)
                        .addProperty("series_slug", item.slug)
                        .addProperty("source_screen", "library")
                        .addProperty("source_section", "library")
                        .send()
                    removeFromLibraryDialog(item)
                }
            }

            override fun onScrollBack(scrolled: Boolean) {
            }
        })
        // The span count of 2 matches the 2 given to the spacing decoration, which uses the _16sdp
        // dimension in pixels.
        binding.rcvItems.layoutManager = WrapContentGridLayoutManager(requireActivity(), 2)
        binding.rcvItems.addItemDecoration(GridSpacingItemDecoration(2, activity?.resources?.getDimensionPixelSize(R.dimen._16sdp)!!, true))
        binding.rcvItems.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
    }

    private fun removeFromLibraryDialog(item: Series) {
        // The fragment's own LayoutInflater is passed to the dialog as its inflater.
        val dialogView = layoutInflater
        val dialog = CustomBottomSheetDialog(
            R.layout.bs_dialog_alert,
            "Remove this series from watchlist",
            message = "",
            isCancellable = true,
            dialogView,
            requireActivity(),
            hasButton = true,
            hasDivider = true,
            doneText = getString(R.string.yes),
            cancelText = getString(R.string.no),
            object : CustomBottomSheetDialog.Listener {
                override fun onDone(dialog: CustomBottomSheetDialog) {
                    EventsManager
                        .setEventName("series_actions")
                        .addProperty("status", "unsave_clicked")
                        .addProperty("series_id", item.id)
                        .addProperty("series_title", item.title)
                        .addProperty("series_slug", item.slug)
                        .addProperty("source_screen", "library")
                        .addProperty("source_section", "library")
                        .send()
                    // Stored before the request so the success callback knows which series to mark
                    // and publish.
                    removedSeries = item
                    viewModel?.saveUnSaveSeries(item.id!!, "unsave")
                    // The item leaves the list without waiting for the server reply, and the empty
                    // state appears if this was the last item.
                    adapter?.removeItemById(item)
                    if(adapter != null && (adapter?.itemCount ?: 0) == 0){
                        binding.emptyStateCont?.visibility = View.VISIBLE
                    }
                    dialog.dismiss()
                }

                override fun onCancel(dialog: CustomBottomSheetDialog) {
                    EventsManager
                        .setEventName("series_actions")
                        .addProperty("status", "unsave_canceled")
                        .addProperty("series_id", item.id)
                        .addProperty("series_title", item.title)
                        .addProperty("series_slug", item.slug)
                        .addProperty("source_screen", "library")
                        .addProperty("source_section", "library")
                        .send()
                    dialog.dismiss()
                }
            })
        dialog.setOnDismissListener { }
        dialog.show()
    }

    override fun onSaveUnsaveSuccess(action: String) {
        // Skipped once the fragment is detached, so a late reply cannot touch a detached fragment.
        if(isAdded) {
            // The stored series object is flagged unsaved and published as an UPDATE_SERIES
            // action.
            removedSeries?.isSaved = false
            RxBus.publish(RxEvent.Action(RxEventType.UPDATE_SERIES, removedSeries!!))
        }
    }

    override fun onSaveUnsaveFailure(statusCode: Int, message: String, action: String) {
    }

    override fun onFetchSeriesApiSuccess(response: CategorySeriesApiResponse) {
        if(isAdded) {
            // A finishing activity also stops the update, in addition to the isAdded check.
            if (activity == null || requireActivity().isFinishing) return
            binding.progressBar?.visibility = View.GONE
            // A non-empty page is appended with its hasMore flag and size. An empty page shows the
            // empty state only when the adapter already holds no items: an empty page 1 shows it,
            // but an empty later page leaves the list unchanged.
            if (!response.items.isNullOrEmpty()) {
                adapter?.addItems(response.items as ArrayList<Any>, response.hasMore, response.items!!.size)
            } else {
                if (adapter?.itemCount == 0) {
                    binding.emptyStateCont?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * A failure leaves the list as it is, hides the progress bar and shows the server message in a
     * short toast.
     */
    override fun onFetchSeriesApiFailure(statusCode: Int, message: String) {
        if(isAdded) {
            if (activity == null || requireActivity().isFinishing) return
            binding.progressBar?.visibility = View.GONE
            showToast(message, Toast.LENGTH_SHORT)
        }
    }

}
