/*
 * Shows a bottom sheet that lists communities in a two-column grid; tapping one opens the
 * question-creation screen for that community and closes the sheet. Setup runs in
 * onActivityCreated: get the view model, copy any argument communities into items, start the
 * page-1 fetch, prime the empty-state view and attach the adapter. The fetch result arrives
 * through the CommunityWallModule.Listener callbacks, which hide the progress bar and then either
 * fill the adapter or show the states view. Each stage sends an "elsator_community" event with its
 * own status.
 */
package com.elsator.android.views.commentsDialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.CommunityPostApiResponse
import com.elsator.android.data.model.ElsatorCommunity
import com.elsator.android.databinding.BsDialogSelectCommunityBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BottomSheetBaseFragment
import com.elsator.android.views.base.BottomSheetDialogFragmentFactory
import com.elsator.android.views.commonAdapter.CommunityItemsAdapterV4
import com.elsator.android.views.community.CommunityWallModule
import com.elsator.android.views.createQnA.CreateQnAActivity1
import com.elsator.android.views.commonAdapter.VideoItemsInSeriesCreateAdapter.GridSpacingItemDecoration
import com.elsator.android.views.widgets.WrapContentGridLayoutManager

class ElsatorCommunityItemsDialog : BottomSheetBaseFragment(),
    CommunityWallModule.Listener {

    var viewModel: ElsatorCommunityItemsDialogViewModel? = null

    private lateinit var binding: BsDialogSelectCommunityBinding

    var items: ArrayList<ElsatorCommunity> = arrayListOf()
    var adapter: CommunityItemsAdapterV4? = null

    var selectedSlug: String? = null

    companion object {
        val TAG = "ElsatorCommunityItemsDialog"

        fun newInstance(): ElsatorCommunityItemsDialog {
            return ElsatorCommunityItemsDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Resize mode makes the window shrink when the keyboard opens, instead of the keyboard
        // covering the sheet.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding = BsDialogSelectCommunityBinding.inflate(inflater, container, false)

        // The show listener runs once the dialog's views exist. The !! on design_bottom_sheet
        // throws if that view is not found.
        dialog?.setOnShowListener { di ->
            val bottomSheet = (di as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            BottomSheetBehavior.from(bottomSheet).apply {
                // The sheet opens half expanded, and because it is hideable, swiping it down
                // dismisses it.
                state = BottomSheetBehavior.STATE_HALF_EXPANDED
                isHideable = true
                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {

                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {

                    }
                })
            }
        }

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel =
            ViewModelProvider(
                this,
                BottomSheetDialogFragmentFactory(
                    fragment = this
                )
            ).get(
                ElsatorCommunityItemsDialogViewModel::class.java
            )

        // The adapter below is built with its own empty list, so these argument items stay only in
        // the field until a successful response replaces them.
        if (arguments != null && arguments?.containsKey("elsator_community") == true) {
            items = arguments?.getParcelableArrayList("elsator_community")!!
        }

        EventsManager
            .setEventName("elsator_community")
            .addProperty("status", "select_community_dialog_viewed")
            .send()

        // Only page 1 is requested, because the adapter's onPagination callback is empty and never
        // asks for more.
        viewModel?.fetchElsatorCommunities(1)

        // Fills the states view with the no-community text ahead of time. It stays hidden until a
        // response is empty, and a failure overwrites this text with the server message.
        binding.states?.setData(
            "",
            getString(R.string.no_community_to_load),
            "",
            HTTPStatus.NO_CONTENT
        )

        // The adapter stays null until this call, and adapter?.addItems in the success callback
        // does nothing while it is null.
        setAdapter()

        // Back press and tapping outside can close the sheet, and each such close reaches
        // onDismiss.
        isCancelable = true
    }

    /**
     * Runs on every way the sheet closes, including dismiss() after an item tap, so a dismissed
     * event always follows a clicked event.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        EventsManager
            .setEventName("elsator_community")
            .addProperty("status", "select_community_dialog_dismissed")
            .send()
    }

    override fun onElsatorCommunitiesPostAPISuccess(response: CommunityPostApiResponse) {

        binding.progressBar?.visibility = View.GONE

        // A null communities list becomes empty and takes the else branch. For example, a response
        // with 3 communities gives 3 items, all marked unselected, and 3 are passed to the
        // adapter.
        items = response.communities?.let { ArrayList(it) } ?: arrayListOf()
        if (items.isNotEmpty()) {

            EventsManager
                .setEventName("elsator_community")
                .addProperty("status", "select_communities_api_loaded")
                .send()

            // Clears isSelected on every item so that no tile shows as preselected.
            for (i in items.indices) {
                items[i].isSelected = false
            }

            adapter?.addItems(items as ArrayList<Any>, false, items.size)
        } else {

            binding.states?.visibility = View.VISIBLE
        }
    }

    /**
     * The failure message is shown in the same states view the empty case uses, still with
     * NO_CONTENT status, and the code argument is not read.
     */
    override fun onElsatorCommunitiesPostAPIFailure(code: Int, message: String) {
        EventsManager
            .setEventName("elsator_community")
            .addProperty("status", "select_communities_api_failure")
            .addProperty("error_message", message)
            .send()

        binding.progressBar?.visibility = View.GONE

        binding.states?.visibility = View.VISIBLE
        binding.states?.setData(
            "",
            message,
            "",
            HTTPStatus.NO_CONTENT
        )
    }

    private fun setAdapter() {
        val listener = object : CommunityItemsAdapterV4.Listener {
            override fun onItemClick(position: Int, item: Any) {
                // Only ElsatorCommunity items react; any other item type is ignored.
                if (item is ElsatorCommunity) {

                    EventsManager
                        .setEventName("elsator_community")
                        .addProperty("status", "select_community_dialog_item_clicked")
                        .addProperty("community_id", item.id)
                        .addProperty("community_slug", item.slug)
                        .addProperty("community_title", item.title)
                        .send()

                    // activity!! throws if the fragment is detached. The event is sent before
                    // navigating, and dismiss then closes the sheet.
                    startActivity(
                        CreateQnAActivity1.newInstanceCommunity(
                            activity!!,
                            null,
                            item
                        )
                    )

                    dismiss()
                }
            }

            override fun onPagination(page: Int, totalItemCount: Int) {
            }

            override fun onScrollBack(scrollBack: Boolean) {
            }
        }

        // The adapter starts empty and gets its rows only from the success callback.
        adapter = CommunityItemsAdapterV4(
            context = activity!!,
            items = arrayListOf(),
            listener = listener
        )

        adapter?.isGridLayout = true

        // The span count of 2 must match the 2 passed to GridSpacingItemDecoration, or the spacing
        // will not line up with the columns.
        binding.rcvItems?.layoutManager = WrapContentGridLayoutManager(activity!!, 2)
        binding.rcvItems?.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                activity?.resources?.getDimensionPixelSize(R.dimen._8sdp)!!,
                true
            )
        )
        binding.rcvItems?.adapter = adapter
    }

    private fun isDialogCancelable(cancelable: Boolean) {
        isCancelable = cancelable
    }

}
