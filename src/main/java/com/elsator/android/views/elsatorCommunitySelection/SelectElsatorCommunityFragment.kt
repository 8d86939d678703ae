/*
 * Shows a list of communities the user can choose from and saves the chosen ones. When the view is
 * created it gets a SelectElsatorCommunityViewModel, requests page 1 and builds the RecyclerView
 * adapter. Results come back through the SelectElsatorCommunityModule.Listener callbacks below,
 * which switch the progress bar, empty state and Continue button. The progress bar's visibility
 * also serves as a busy flag, because Continue only submits while the bar is gone. Most user
 * actions and outcomes are logged as "qna" events.
 */
package com.elsator.android.views.elsatorCommunitySelection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.elsator.android.R
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.CommunityPostApiResponse
import com.elsator.android.data.model.ElsatorCommunity
import com.elsator.android.databinding.FragmentSelectElsatorCommunityBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.network.HTTPStatus
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.views.base.BaseRecyclerViewFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.commonAdapter.ItemDecoration
import com.elsator.android.views.commonAdapter.ElsatorCommunitySelectItemsAdapter

class SelectElsatorCommunityFragment : BaseRecyclerViewFragment(), SelectElsatorCommunityModule.Listener {

    /**
     * Assigned in onCreateView, so any view access must wait until onViewCreated or later, or the
     * lateinit access throws.
     */
    private lateinit var binding: FragmentSelectElsatorCommunityBinding

    var viewModel: SelectElsatorCommunityViewModel? = null
    /**
     * Holds whatever the last fetch returned, or an empty list when the response had no
     * communities. A refresh clears it.
     */
    var communities: List<ElsatorCommunity> = ArrayList()
    var adapter: ElsatorCommunitySelectItemsAdapter? = null

    /**
     * The adapter starts with an empty list and is filled by onElsatorCommunitiesPostAPISuccess.
     * Item clicks are only logged here. The pagination and scroll-back callbacks do nothing, so
     * this screen only ever requests page 1.
     */
    private fun setItemsAdapter() {
        adapter = ElsatorCommunitySelectItemsAdapter(requireActivity(), ArrayList(), object : ElsatorCommunitySelectItemsAdapter.Listener {
            override fun onItemClick(position: Int, item: Any) {
                if (item is ElsatorCommunity) {
                    EventsManager.setEventName("qna")
                        .addProperty("status", "category_item_clicked")
                        .addProperty("category_id", item.id)
                        .addProperty("category_title", item.title)
                        .addProperty("category_slug", item.slug)
                        .addProperty("is_selected", item.isSelected)
                        .send()
                }
            }

            override fun onPagination(page: Int, count: Int) {
            }

            override fun onScrollBack(back: Boolean) {
            }
        })
        binding.rcvAll?.layoutManager = LinearLayoutManager(requireActivity())
        binding.rcvAll?.addItemDecoration(ItemDecoration(0, 0, 0, 0, resources.getDimensionPixelSize(R.dimen._84sdp), 0))
        binding.rcvAll?.adapter = adapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSelectElsatorCommunityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel?.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider gives back the same view model for as long as this fragment's
        // ViewModelStore lives. Page 1 is still requested on every onViewCreated.
        with(ViewModelProvider(this, FragmentViewModelFactory(this@SelectElsatorCommunityFragment))) {
            viewModel = this[SelectElsatorCommunityViewModel::class.java]
            viewModel?.fetchElsatorCommunities(1)
        }
        EventsManager.setEventName("qna").addProperty("status", "category_update_screen_viewed").send()
        // The empty-state view gets the "no community" text up front but is only shown when a
        // fetch returns no communities. A failed fetch replaces this text with the error message.
        binding.states?.setData("", getString(R.string.no_community_to_load), "", HTTPStatus.NO_CONTENT)
        // A refresh clears the stored list and the adapter, hides the empty state and fetches page
        // 1 again. The swipe spinner is stopped at once because the progress bar shows the loading
        // instead.
        binding.swipeToRefresh?.setOnRefreshListener {
            communities = listOf()
            binding.swipeToRefresh?.isRefreshing = false
            binding.progressBar?.visibility = View.VISIBLE
            adapter?.clearData()
            binding.states?.visibility = View.GONE
            viewModel?.fetchElsatorCommunities(1)
        }
        setItemsAdapter()
        binding.btnContinue?.setOnClickListener {
            val ids = adapter?.getSelectedIds() ?: arrayListOf()
            // While the progress bar is visible (a fetch or save is in progress), taps on Continue
            // are ignored.
            if (binding.progressBar?.visibility == View.GONE) {
                // An empty selection only shows a toast and sends no request.
                if (ids.size > 0) {
                    EventsManager.setEventName("qna")
                        .addProperty("status", "category_update_continue_clicked")
                        .addProperty("selected_ids", ids.joinToString(","))
                        .send()
                    // Showing the bar before the request blocks repeat submits. Only the
                    // update-failure callback hides it again; on success the screen is popped.
                    binding.progressBar?.visibility = View.VISIBLE
                    viewModel?.updateUserElsatorCommunities(ids)
                } else {
                    showToast("Please select at least 1 group", Toast.LENGTH_SHORT)
                }
            }
        }
    }

    /**
     * Only the progress bar and the empty state change here. The Continue button keeps whatever
     * visibility it had.
     */
    override fun onElsatorCommunitiesPostAPIFailure(code: Int, message: String) {
        binding.progressBar?.visibility = View.GONE
        binding.states?.visibility = View.VISIBLE
        binding.states?.setData("", message, "", HTTPStatus.NO_CONTENT)
        EventsManager.setEventName("qna").addProperty("status", "category_loaded_failure").send()
    }

    override fun onElsatorCommunitiesPostAPISuccess(response: CommunityPostApiResponse) {
        // Results can arrive after the fragment has been detached. In that case nothing is
        // touched, which also leaves the progress bar as it was.
        if (isAdded && activity != null) {
            binding.progressBar?.visibility = View.GONE
            // A null communities field is treated like an empty list, so it leads to the
            // empty-state branch.
            this.communities = response.communities ?: listOf()
            this.communities.let {
                if (it.isNotEmpty()) {
                    EventsManager.setEventName("qna").addProperty("status", "category_loaded_successfully").send()
                    binding.btnContinue?.visibility = View.VISIBLE
                    // setAlreadySelectedIds is called after addItems, so it works on the items
                    // that were just loaded.
                    adapter?.addItems(it as ArrayList<Any>, false, this.communities.size)
                    adapter?.setAlreadySelectedIds()
                } else {
                    binding.states?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The ids are read from the adapter when the failure arrives, so the user's selection is still
     * intact. Hiding the progress bar lets Continue be tapped again.
     */
    override fun onElsatorCommunitiesUpdatedAPIFailure(code: Int, message: String) {
        val ids = adapter?.getSelectedIds() ?: arrayListOf()
        EventsManager.setEventName("qna")
            .addProperty("status", "category_updated_failure")
            .addProperty("selected_ids", ids.joinToString(","))
            .addProperty("error_message", message)
            .send()
        binding.progressBar?.visibility = View.GONE

        showToast(message, Toast.LENGTH_SHORT)
    }

    /**
     * The COMMUNITIES_UPDATED event is published before the fragment pops itself off the back
     * stack, so RxBus subscribers hear of the change as the screen closes.
     */
    override fun onElsatorCommunitiesUpdatedAPISuccess(response: BasicResponse) {
        RxBus.publish(RxEvent.Action(RxEventType.COMMUNITIES_UPDATED))
        val ids = adapter?.getSelectedIds() ?: arrayListOf()
        EventsManager.setEventName("qna")
            .addProperty("status", "category_updated_successfully")
            .addProperty("selected_ids", ids.joinToString(","))
            .send()
        popBackStack()
    }

    companion object {
        val TAG = "SelectElsatorCommunityFragment"

        fun newInstance(): SelectElsatorCommunityFragment {
            return SelectElsatorCommunityFragment().apply {}
        }
    }
}
