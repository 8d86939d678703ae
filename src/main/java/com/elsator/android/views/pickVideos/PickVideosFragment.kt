/*
 * Shows a three-column grid of videos the user can pick from, with the picks read back through
 * getSelectedItems. With a user id in the arguments, pages come from the API: requests go through
 * PickVideosViewModel to PickVideosModule, and results come back to this fragment's Listener
 * callbacks. Without a user id, userId stays -1 and the list is filled once from VideoManagerTask,
 * with swipe-to-refresh turned off. setAdapter must run before any fetch result arrives, since
 * results are only added when pickAdapter is not null.
 */
package com.elsator.android.views.pickVideos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.elsator.android.R
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.data.model.VideoContentUnitsApiResponse
import com.elsator.android.databinding.FragmentPickVideosBinding
import com.elsator.android.manager.VideoManagerTask
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.commonAdapter.PickVideosAdapter
import com.elsator.android.views.commonAdapter.VideoItemsInSeriesCreateAdapter.GridSpacingItemDecoration
import com.elsator.android.views.widgets.UIComponentErrorStates
import com.elsator.android.views.widgets.WrapContentGridLayoutManager

class PickVideosFragment :
    BaseFragment(),
    PickVideosModule.Listener {

    private lateinit var binding: FragmentPickVideosBinding
    /**
     * Stays null until setAdapter runs in onViewCreated, so results that arrive before then are
     * dropped.
     */
    var pickAdapter: PickVideosAdapter? = null
    var viewModel: PickVideosViewModel? = null
    var videoItems: ArrayList<VideoContentUnit> = arrayListOf()
    /**
     * -1 means no user; onViewCreated uses it to choose between VideoManagerTask and the API.
     */
    var userId: Int = -1

    companion object {
        val TAG = "PickVideosFragment"
        /**
         * Arguments are only attached when a user id is given, so a null id leaves arguments null
         * and userId at -1.
         */
        fun newInstance(userId: Int? = null): PickVideosFragment {
            val pickVideosFragment = PickVideosFragment()
            val bundle = Bundle()
            if (userId != null) {
                bundle.putInt("user_id", userId)
                pickVideosFragment.arguments = bundle
            }
            return pickVideosFragment
        }
    }

    /**
     * Returns an empty list when the adapter has not been created yet.
     */
    fun getSelectedItems(): ArrayList<VideoContentUnit> {
        return pickAdapter?.getSelectedItems() ?: arrayListOf()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPickVideosBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel?.destroy()
    }

    /**
     * The isAdded and activity checks skip the update once the fragment is detached, because the
     * callback can arrive after that.
     */
    override fun onUserVideoContentUnitsAPIFailure(code: Int, message: String) {
        if (isAdded && activity != null) {
            binding.progressBar?.visibility = View.GONE
            // The error panel only replaces an empty list; if a later page fails, the items
            // already shown stay and only the progress bar is hidden.
            if (pickAdapter == null || pickAdapter?.getItemCount() == 0) {
                binding.states?.visibility = View.VISIBLE
                if (code == HTTPStatus.CONNECTION_OFF.code) {
                    binding.states?.setData(
                        getString(R.string.no_network),
                        getString(R.string.connection_off),
                        getString(R.string.retry),
                        HTTPStatus.CONNECTION_OFF,
                    )
                } else {
                    // Any error other than no connection shows the server message with no title,
                    // under the NO_CONTENT status, so the retry button still works.
                    binding.states?.setData(
                        "",
                        message,
                        getString(R.string.retry),
                        HTTPStatus.NO_CONTENT,
                    )
                }
            }
        }
    }

    /**
     * A null or empty list leaves the adapter as it is; otherwise hasMore tells the adapter
     * whether to ask for another page.
     */
    override fun onUserVideoContentUnitsAPISuccess(response: VideoContentUnitsApiResponse) {
        binding.progressBar?.visibility = View.GONE
        response.videoContentUnits?.let { videos ->
            if (videos.isNotEmpty()) {
                pickAdapter?.addItems(videos, response.hasMore, videos.size)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, FragmentViewModelFactory(this))[PickVideosViewModel::class.java]

        // Reads the id only when the key exists; otherwise the default of -1 keeps local mode.
        if (arguments?.containsKey("user_id") == true) {
            userId = arguments?.getInt("user_id") ?: -1
        }

        binding.states?.setVisibility(View.GONE)
        binding.states?.setListener(object : UIComponentErrorStates.Listener {
            override fun onButtonClicked(status: HTTPStatus?) {
                // Retry only acts when the panel was given a status, and it always starts again
                // from page 1.
                status?.let {
                    binding.states?.setVisibility(View.GONE)
                    binding.progressBar?.visibility = View.VISIBLE
                    viewModel?.fetchUserVideoContentUnits(userId, 1)
                }
            }
        })

        binding.scrollBack?.setOnClickListener {
            binding.rcvAll?.smoothScrollToPosition(0)
            binding.scrollBack?.hide()
        }

        binding.swipeToRefresh?.setOnRefreshListener {
            // The swipe spinner is stopped at once and the progress bar shows the reload instead;
            // clearing first makes the refreshed page 1 replace the old items.
            binding.swipeToRefresh?.setRefreshing(false)
            binding.progressBar?.visibility = View.VISIBLE
            pickAdapter?.clearData()
            viewModel?.fetchUserVideoContentUnits(userId, 1)
        }

        setAdapter()

        // Without a user id the videos come from VideoManagerTask instead of the API
        if (userId == -1) {
            binding.swipeToRefresh?.setRefreshing(false)
            binding.swipeToRefresh?.setEnabled(false)
            // The task is added to the view model's disposable container, so it is handled with
            // the other requests.
            viewModel?.mBaseModule?.mAppDisposable?.add(
                VideoManagerTask(requireContext()).callable { videoList ->
                    if (isAdded) {
                        binding.progressBar?.visibility = View.GONE
                        if (videoList.size > 0) {
                            // Local videos are added in one batch with hasMore false, so the
                            // adapter does not ask for more pages.
                            pickAdapter?.addItems(videoList, false, 0)
                        } else {
                            emptyState()
                        }
                    }
                },
            )
        } else {
            viewModel?.fetchUserVideoContentUnits(userId, 1)
        }
    }

    fun setAdapter() {
        val listener =
            object : PickVideosAdapter.Listener {
                // Only the page number from the adapter is passed on; the request has no offset.
                override fun onPagination(offset: Int, page: Int) {
                    viewModel?.fetchUserVideoContentUnits(userId, page)
                }

                override fun onItemClick(position: Int, item: Any) {
                }

                override fun onScrollBack(show: Boolean) {
                }
            }
        pickAdapter = PickVideosAdapter(requireContext(), listener)
        // The span count of 3 must match the 3 given to GridSpacingItemDecoration, or the spacing
        // will not line up with the columns.
        binding.rcvAll?.layoutManager = WrapContentGridLayoutManager(requireActivity(), 3)
        binding.rcvAll?.addItemDecoration(
            GridSpacingItemDecoration(3, activity?.resources?.getDimensionPixelSize(R.dimen._2sdp)!!, false),
        )
        binding.rcvAll?.adapter = pickAdapter
    }

    fun emptyState() {
        binding.states?.visibility = View.VISIBLE
        binding.states?.setData("", getString(R.string.no_items_to_load), "", HTTPStatus.NO_CONTENT)
    }
}
