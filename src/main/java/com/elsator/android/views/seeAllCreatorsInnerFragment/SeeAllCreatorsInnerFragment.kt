/*
 * Shows a two-column grid of the creators in one category, passed in through the fragment
 * arguments, and pages through them with the view model. The view model's results come back
 * through the SeeAllCreatorsInnerModule.Listener callbacks. onViewCreated reads the category and
 * builds the adapter, then onResume asks for page 1 once per view. Each success appends users to
 * the adapter, and the adapter's pagination callback asks for later pages. Admin users can flip a
 * creator's quality rating through a confirm dialog. While the progress bar is visible, a request
 * is treated as in flight and new rating dialogs stay closed.
 */
package com.elsator.android.views.seeAllCreatorsInnerFragment

import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.QualityRateBody
import com.elsator.android.data.model.SeeAllCreatorsResponse
import com.elsator.android.data.model.User
import com.elsator.android.databinding.FragmentInnerSeeAllCreatorsBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BaseRecyclerViewFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.commonAdapter.UserItemsAdapter
import com.elsator.android.views.dialogs.CustomBottomSheetDialog
import com.elsator.android.views.selfProfile.SelfProfileFragment
import com.elsator.android.views.commonAdapter.VideoItemsInSeriesCreateAdapter.GridSpacingItemDecoration
import com.elsator.android.views.widgets.UIComponentErrorStates
import com.elsator.android.views.widgets.WrapContentGridLayoutManager

class SeeAllCreatorsInnerFragment : BaseRecyclerViewFragment(), SeeAllCreatorsInnerModule.Listener {

    private lateinit var binding: FragmentInnerSeeAllCreatorsBinding
    var adapter: UserItemsAdapter? = null
    var category: Category? = null
    private var currentPosition = 0
    var mActionMode: ActionMode? = null
    var viewModel: SeeAllCreatorsInnerViewModel? = null

    /**
     * Collects every user received by the success callback; only a swipe refresh empties it.
     */
    var items = ArrayList<User>()

    companion object {
        val TAG = "SeeAllCreatorsInnerFragment"

        // The category is stored under the "category" key, which onViewCreated reads back before
        // any fetch runs.
        fun newInstance(category: Category): SeeAllCreatorsInnerFragment {
            val fragment = SeeAllCreatorsInnerFragment()
            val bundle = Bundle()
            bundle.putParcelable("category", category)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun setVideoItemAdapter() {
        // The adapter starts empty, and the admin flag is false when there is no self user.
        adapter = UserItemsAdapter(requireActivity(), ArrayList(), getSelfUser()?.isAdmin ?: false, object :
            UserItemsAdapter.Listener {

            override fun onItemClick(position: Int, item: User, holder: UserItemsAdapter.ViewHolder) {
                currentPosition = position
                EventsManager
                    .setEventName("see_all_creators_category_item_clicked")
                    .addProperty("profile_id", item.id)
                    .addProperty("profile_NAME", item.name)
                    .addProperty("index", position)
                    .send()
                // The clicked position is written onto the user before it is handed to the profile
                // fragment.
                item.pos = position
                baseAddFragment(
                    SelfProfileFragment.newInstance(item),
                    SelfProfileFragment.TAG
                )
            }

            override fun onPagination(source: Int, position: Int) {
                // The position the adapter reports is passed on as the page to fetch, and source
                // is ignored.
                viewModel?.fetchAllCreators(category?.slug, position)
            }

            override fun onQualityRate(position: Int, item: User) {
                // A visible progress bar means a fetch or rating request is pending, so taps are
                // ignored until its callback hides the bar.
                if (binding.progressBar?.visibility == View.GONE) {
                    qualityRateConfirmDialog(item)
                }
            }

            // -1003 hides the scroll-back button, -1002 shows it
            override fun toggleScrollBack(scrollType: Int) {
                // Only the two known codes are handled; any other value leaves the button
                // unchanged.
                if (scrollType != -1003 && scrollType != -1002) return
                if (scrollType == -1003) binding.scrollBack?.hide()
                else if (scrollType == -1002)
                    binding.scrollBack?.show()
            }
        })

        binding.rcvAll?.layoutManager =
            WrapContentGridLayoutManager(requireActivity(), 2)
        binding.rcvAll?.layoutParams
        val px = activity?.resources?.getDimensionPixelSize(R.dimen._16sdp)!!
        binding.rcvAll?.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                px,
                true
            )
        )
        binding.rcvAll?.adapter = adapter
        // The base class takes over scroll tracking for this list, including lastVisiblePosition,
        // which the scroll-back click logs.
        setScrollListener(binding.rcvAll)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentInnerSeeAllCreatorsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is released when the fragment is destroyed, not when its view is, so it
        // outlives view recreation.
        viewModel?.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.rcvAll?.clearOnScrollListeners()
        // Resetting the flag makes the next onResume of a recreated view log the screen again and
        // reload page 1.
        isVisibleToUser = true
    }

    /**
     * True means the next onResume should log the screen view and fetch page 1; onResume then
     * clears it, so later resumes of the same view skip both.
     */
    private var isVisibleToUser = true
    override fun onResume() {
        super.onResume()
        if (isVisibleToUser) {
            EventsManager
                .setEventName("see_all_creators_category_screen_viewed")
                .addProperty("category_title", category?.title)
                .addProperty("category_id", category?.id)
                .addProperty("category_slug", category?.slug)
                .send()
            viewModel?.fetchAllCreators(category?.slug, 1)
            isVisibleToUser = false
        }
    }

    override fun onSeeAllCreatorsAPIFailure(responseCode: Int, message: String) {
        binding.progressBar?.visibility = View.GONE
        // The error state appears only when nothing is listed yet; a failed later page leaves the
        // loaded items in place.
        if (adapter == null || adapter?.itemCount == 0) {
            binding.states?.visibility = View.VISIBLE
            if (responseCode == HTTPStatus.CONNECTION_OFF.code) {
                binding.states?.setData(
                    getString(R.string.no_network),
                    getString(R.string.connection_off),
                    getString(R.string.retry), HTTPStatus.CONNECTION_OFF
                )
            } else {
                // Server errors show the message with NO_CONTENT as the status, which the retry
                // button later hands back.
                binding.states?.setData(
                    "", message, getString(R.string.retry),
                    HTTPStatus.NO_CONTENT
                )
            }
        }
    }

    override fun onSeeAllCreatorsAPISuccess(usersResponse: SeeAllCreatorsResponse) {
        binding.progressBar?.visibility = View.GONE
        binding.states?.visibility = View.GONE
        // A page with users is appended: for a first page of 10 users, items grows to 10,
        // itemCountInPage becomes 10, and addData adds them with the server's hasMore flag.
        if (!usersResponse.users.isNullOrEmpty()) {
            val users = usersResponse.users
            items.addAll(users!!)
            // The adapter is rebuilt here only if it is null when data arrives.
            if (adapter == null) setVideoItemAdapter()
            adapter?.let {
                it.itemCountInPage = users.size
                it.addData(users, usersResponse.hasMore!!)
            }
        } else {
            // An empty page shows "no items" only while the list is empty; an empty later page
            // changes nothing.
            if (adapter == null || adapter?.itemCount == 0) {
                binding.states?.visibility = View.VISIBLE
                binding.states?.setData("", getString(R.string.no_items_to_load),
                    getString(R.string.retry), HTTPStatus.NO_CONTENT)
            }
        }
    }

    override fun onUserQualityRatedAPIFailure(responseCode: Int, message: String) {
        binding.progressBar?.visibility = View.GONE
        showToast(message, Toast.LENGTH_SHORT)
    }

    override fun onUserQualityRatedAPISuccess(rateResponse: User) {
        binding.progressBar?.visibility = View.GONE
        // The adapter replaces its copy of the rated user with the one the server returned.
        adapter?.updateUser(rateResponse)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(
            this,
            FragmentViewModelFactory(
                this
            )
        ).get(SeeAllCreatorsInnerViewModel::class.java)
        // The category is read here, before onResume's first fetch needs its slug.
        if (arguments?.containsKey("category") == true) {
            category = arguments?.getParcelable("category")
        }

        binding.states?.setListener(object : UIComponentErrorStates.Listener {
            override fun onButtonClicked(status: HTTPStatus?) {
                // A retry with a non-null status hides the error state, shows the progress bar and
                // requests page 1 again.
                if (status != null) {
                    binding.states?.visibility = View.GONE
                    binding.progressBar?.visibility = View.VISIBLE
                    viewModel?.fetchAllCreators(category?.slug, 1)
                }
            }
        })
        // The adapter is built before any data arrives, so the pagination and click callbacks are
        // ready for the first page.
        setVideoItemAdapter()
        binding.scrollBack?.setOnClickListener {
            EventsManager.setEventName("category_scroll_back_to_top")
                .addProperty("last_section_index", lastVisiblePosition).send()
            binding.rcvAll?.smoothScrollToPosition(0)
            // The button is hidden straight away instead of waiting for the adapter to report the
            // scroll.
            binding.scrollBack?.hide()
        }

        binding.swipeToRefresh?.setOnRefreshListener {
            items.clear()
            // The swipe indicator is stopped at once, and the central progress bar shows the
            // reload instead.
            binding.swipeToRefresh?.isRefreshing = false
            binding.progressBar?.isVisible = true
            // Clearing both the list and the adapter before fetching page 1 keeps the new results
            // from being appended to the old ones.
            adapter?.clearData()
            viewModel?.fetchAllCreators(category?.slug, 1)
            EventsManager.setEventName("see_all_creators_category_refreshed")
                .send()
        }
    }

    /**
     * The dialog text depends on the user's current approval, and confirming sends the opposite
     * value, so an approved user gets QualityRateBody(false).
     */
    fun qualityRateConfirmDialog(item: User) {
        val dialogMessage = if (item.isQualityApproved) {
            "Remove quality rating for this user"
        } else {
            "Add quality rating for this user"
        }

        // Users without a name are shown with the generic user string.
        val userDisplayName = if (item.hasName()) item.name!! else getString(R.string.elsator_user)
        CustomBottomSheetDialog(
            layout = R.layout.bs_dialog_alert,
            title = userDisplayName,
            message = dialogMessage,
            isCancellable = true,
            inflater = layoutInflater,
            mContext = requireContext(),
            hasButton = true,
            hasDivider = true,
            doneText = getString(android.R.string.ok),
            cancelText = getString(android.R.string.cancel),
            listener = object : CustomBottomSheetDialog.Listener {
                override fun onCancel(dialog: CustomBottomSheetDialog) {
                    dialog.dismiss()
                }

                override fun onDone(dialog: CustomBottomSheetDialog) {
                    // The progress bar goes up before the request, so onQualityRate stays blocked
                    // until a rating callback hides it.
                    binding.progressBar?.isVisible = true
                    viewModel?.qualityRateUser(item.id, QualityRateBody(!item.isQualityApproved))
                    dialog.dismiss()
                }
            }
        ).show()
    }
}
