/*
 * Shows one paged list of users, either following or followers depending on the type argument, for
 * the user id passed through newInstance. The view model loads pages and reports back through the
 * Listener callbacks, which fill the adapter or show an error or empty state. Follow and unfollow
 * taps go to the view model. Their results are published on RxBus rather than applied directly.
 * The fragment's own bus subscription then sends each event through FollowUpdateRunnable, which
 * waits 200 ms before updating the matching row, the empty state and the parent fragment's titles.
 */
package com.elsator.android.views.userFollowingFollowersFragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsator.android.R
import com.elsator.android.data.model.SeeAllCreatorsResponse
import com.elsator.android.data.model.User
import com.elsator.android.databinding.FragmentInnerFollowFollowersBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.network.HTTPStatus
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.views.base.BaseRecyclerViewFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.commonAdapter.BaseRecyclerViewAdapter
import com.elsator.android.views.commonAdapter.FollowFollowingItemsAdapter
import com.elsator.android.views.commonAdapter.ItemDecoration
import com.elsator.android.views.selfProfile.SelfProfileFragment
import com.elsator.android.views.widgets.UIComponentErrorStates
import io.reactivex.disposables.Disposable

class FollowingFollowersInnerFragment : BaseRecyclerViewFragment(),
    FollowingFollowersInnerModule.Listener {

    //region CONSTANTS
    companion object {

        val TAG: String = FollowingFollowersInnerFragment::class.java.simpleName

        /**
         * The keys "type", "user_id" and "index" must match the ones onViewCreated reads back, or
         * the fields keep their defaults.
         */
        fun newInstance(userId: Int, type: String, index: Int): FollowingFollowersInnerFragment {
            val fragment = FollowingFollowersInnerFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putInt("user_id", userId)
            bundle.putInt("index", index)
            fragment.arguments = bundle
            return fragment
        }
    }
    //endregion

    var items: ArrayList<User> = ArrayList()
    lateinit var binding: FragmentInnerFollowFollowersBinding
    var type: String = ""
    var userId: Int = 0
    private var index = 0
    private var currentPosition = 0
    /**
     * Limits the first-page load in onResume to once per view; onDestroyView sets it back to true
     * so a recreated view loads again.
     */
    private var isVisibleToUser = true
    private var updateTime: Long = 0L
    private var followActionTaken: Boolean = false
    private var followSubscription: Disposable? = null
    var adapter: FollowFollowingItemsAdapter? = null
    var viewModel: FollowingFollowersInnerViewModel? = null


    //region Lifecycle Methods
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentInnerFollowFollowersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model only exists from here on, so every call to it elsewhere goes through ?.
        // and does nothing before this point.
        viewModel = ViewModelProvider(
            this, FragmentViewModelFactory(this)
        ).get(FollowingFollowersInnerViewModel::class.java)

        binding.states.visibility = View.GONE

        arguments?.let {
            if (it.containsKey("type")) {
                // A "type" key stored with a null value fails here at !!.
                type = it.getString("type")!!
            }

            if (it.containsKey("user_id")) {
                userId = it.getInt("user_id", -1)
                // Marks the list as the signed-in user's own; applyFollowUpdate passes this flag
                // to the adapter when updating a row.
                if (userId == getSelfUser()?.id) isSelf = true
            }

            if (it.containsKey("index")) {
                index = it.getInt("index", -1)
            }
        }

        // Retry always restarts from page 1, not from the page that failed.
        binding.states.setListener(object : UIComponentErrorStates.Listener {
            override fun onButtonClicked(buttonStatus: HTTPStatus?) {
                buttonStatus?.let {
                    binding.states.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                    viewModel?.fetchFollowingFollowers(userId = userId, type = type, page = 1)
                }
            }
        })

        // The adapter is built before any fetch, so a success callback normally finds it already
        // set.
        setVideoItemAdapter()

        binding.scrollBack.setOnClickListener {
            scrollBackToTop(it)
        }

        binding.swipeToRefresh.setOnRefreshListener {
            refreshFollowingList()
        }

        // Every follow event on the bus, including ones this fragment publishes, is handled on the
        // UI thread through a type 0 runnable. The subscription lives in the view model's
        // disposable and is disposed when this view is destroyed.
        val followSubscription = RxBus.listen(RxEvent.Action::class.java).subscribe({
            activity?.runOnUiThread(
                FollowUpdateRunnable(it, this, 0)
            )
        })
        this.followSubscription = followSubscription
        viewModel?.mBaseModule?.disposable?.add(
            followSubscription
        )
    }
    //endregion

    //region Call APIs
    override fun onFetchUsersFailure(errorCode: Int, errorMessage: String) {
        val act = activity
        if (act != null && !act.isFinishing && isAdded) {
            binding.progressBar.visibility = View.GONE
            // The error state only replaces an empty list; if rows are already loaded, a failed
            // page just hides the progress bar and keeps them.
            if (adapter == null || adapter?.itemCount == 0) {
                binding.states.visibility = View.VISIBLE
                // A connection-off code gets fixed no-network texts; any other code shows the
                // message passed in.
                if (errorCode == HTTPStatus.CONNECTION_OFF.code) binding.states.setData(
                    title = getString(R.string.no_network),
                    description = getString(R.string.connection_off),
                    proceedText = getString(R.string.retry),
                    proceedData = HTTPStatus.CONNECTION_OFF,
                )
                else binding.states.setData(
                    title = "",
                    description = errorMessage,
                    proceedText = getString(R.string.retry),
                    proceedData = HTTPStatus.NO_CONTENT,
                )
            }
        }
    }

    override fun onFetchUsersSuccess(userResponse: SeeAllCreatorsResponse) {
        val act = activity
        if (act != null && !act.isFinishing && isAdded) {
            binding.progressBar.visibility = View.GONE
            binding.states.visibility = View.GONE

            // For example, a page of 20 users with hasMore true sets itemCountInPage to 20 and
            // appends them. The adapter can then ask for the next page through onPagination. A
            // null hasMore throws at !!.
            if (!userResponse.users.isNullOrEmpty()) {
                if (adapter == null) setVideoItemAdapter()
                adapter?.itemCountInPage = userResponse.users.size
                adapter?.addItems(
                    userResponse.users as ArrayList<Any>,
                    userResponse.hasMore!!,
                    userResponse.users.size
                )
            } else if (adapter == null || adapter?.itemCount == 0) {
                binding.states.visibility = View.VISIBLE
                binding.states.setData(
                    title = getString(if (type == "following") R.string.following else R.string.followers),
                    description = getString(R.string.no_users_to_show),
                    proceedText = "",
                    proceedData = HTTPStatus.NO_CONTENT,
                )
            }
        }
    }

    override fun onUserFollowUnfollowFailure(
        errorCode: Int,
        errorMessage: String,
        user: User,
        action: String
    ) {
        val act = activity
        if (act != null && !act.isFinishing && isAdded) {
            // This publish carries an extra "failure" argument, unlike the success path.
            // applyFollowUpdate only acts on events holding exactly two items.
            RxBus.publish(RxEvent.Action(RxEventType.FOLLOW_UNFOLLOW, user, action, "failure"))
        }
    }

    override fun onUserFollowUnfollowSuccess(user: User, action: String) {
        val act = activity
        if (act != null && !act.isFinishing && isAdded) {
            // The row is not changed here. This fragment's own bus subscription receives the event
            // and updates the list through FollowUpdateRunnable.
            RxBus.publish(RxEvent.Action(RxEventType.FOLLOW_UNFOLLOW, user, action))
        }
    }
    //endregion

    //region Helper Methods
    private fun setVideoItemAdapter() {
        // The adapter starts with an empty list; rows only arrive through addItems in
        // onFetchUsersSuccess.
        adapter = FollowFollowingItemsAdapter(
            context = requireActivity(),
            items = ArrayList(),
            type = type,
            listener = object : FollowFollowingItemsAdapter.Listener {
                override fun onFollow(
                    position: Int, item: User, holder: BaseRecyclerViewAdapter.BaseViewHolder
                ) {
                    updateTime = System.currentTimeMillis()
                    followActionTaken = true
                    // The outcome comes back through onUserFollowUnfollowSuccess or
                    // onUserFollowUnfollowFailure, not through this callback.
                    viewModel?.followUnfollowUser(item, "follow")
                }

                override fun onUnfollow(
                    position: Int, item: User, holder: BaseRecyclerViewAdapter.BaseViewHolder
                ) {
                    updateTime = System.currentTimeMillis()
                    followActionTaken = true
                    viewModel?.followUnfollowUser(item, "unfollow")
                }

                override fun onItemClick(position: Int, item: Any) {
                    currentPosition = position
                    if (item is User) {
                        item.apply {
                            EventsManager
                                .setEventName("see_all_creators_category_item_clicked")
                                .addProperty("profile_id", id)
                                .addProperty("profile_NAME", name)
                                .addProperty("index", position)
                                .send()
                            // Stores the tapped position on the user object before it is handed to
                            // the profile screen.
                            pos = position
                        }
                        baseAddFragment(
                            SelfProfileFragment.newInstance(item, type), SelfProfileFragment.TAG
                        )
                    }
                }

                override fun onPagination(currentPage: Int, nextPage: Int) {
                    // Only nextPage is used; the adapter decides when pagination is needed.
                    viewModel?.fetchFollowingFollowers(userId = userId, type = type, page = nextPage)
                }

                override fun onScrollBack(shouldShow: Boolean) {
                    if (shouldShow) binding.scrollBack.show() else binding.scrollBack.hide()
                }
            },
        )

        binding.rcvAll.layoutManager = LinearLayoutManager(requireActivity())
        // Adds a decoration each time this method runs, using the dp_36, dp_70 and dp_16
        // dimensions for spacing.
        binding.rcvAll.addItemDecoration(
            ItemDecoration(
                0, 0, 0, resources.getDimensionPixelSize(R.dimen.dp_36),
                resources.getDimensionPixelSize(R.dimen.dp_70),
                resources.getDimensionPixelSize(R.dimen.dp_16), false
            )
        )
        binding.rcvAll.adapter = adapter
        // The scroll listener set up here is removed again in onDestroyView.
        setScrollListener(binding.rcvAll)
    }

    //endregion

    //region Action Handler Methods
    private fun scrollBackToTop(view: View) {
        // Logs the position reached before scrolling, since the smooth scroll changes it.
        EventsManager.setEventName("category_scroll_back_to_top")
            .addProperty("last_section_index", lastVisiblePosition)
            .send()
        binding.rcvAll.smoothScrollToPosition(0)
        binding.scrollBack.hide()
    }

    private fun refreshFollowingList() {
        // The swipe spinner stops at once, and the central progress bar shows until a fetch
        // callback hides it.
        binding.swipeToRefresh.isRefreshing = false
        binding.progressBar.visibility = View.VISIBLE
        // Clearing first means page 1 replaces the old rows instead of being appended. It also
        // lets an empty result show the empty state, since that state needs an empty adapter.
        adapter?.clearData()
        viewModel?.fetchFollowingFollowers(userId = userId, type = type, page = 1)

        EventsManager
            .setEventName("see_all_creators_category_refreshed")
            .send()
    }
//endregion

    //region Fragment Methods
    override fun onResume() {
        super.onResume()
        if (isVisibleToUser) {
            // Reloads page 1 only on the first resume after the view is created, not on every
            // return to the screen.
            viewModel?.fetchFollowingFollowers(userId = userId, type = type, page = 1)
            isVisibleToUser = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is released with the fragment, not with its view, so it outlives a view
        // that is recreated.
        viewModel?.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.rcvAll.clearOnScrollListeners()
        // Stops bus events from reaching a view that no longer exists. Nulling the field lets a
        // later view store its own subscription.
        followSubscription?.dispose()
        followSubscription = null
        // Lets onResume load page 1 again for the next view.
        isVisibleToUser = true
    }
    //endregion

    // Type 0 schedules the update after a short delay, type 1 applies it to the list.
    internal class FollowUpdateRunnable(
        private val action: RxEvent.Action,
        private val fragment: FollowingFollowersInnerFragment,
        private val type: Int
    ) : Runnable {
        override fun run() {
            // Any other type value makes the runnable do nothing.
            when (type) {
                0 -> scheduleFollowUpdate(action, fragment)
                1 -> applyFollowUpdate(action, fragment)
            }
        }

        companion object {

            private fun scheduleFollowUpdate(
                action: RxEvent.Action,
                fragment: FollowingFollowersInnerFragment
            ) {
                // The no-argument Handler binds to the calling thread's looper. Type 0 runs
                // through runOnUiThread, so the type 1 runnable runs on the main thread 200 ms
                // later.
                val handler = Handler()
                handler.postDelayed(
                    FollowUpdateRunnable(action, fragment, type = 1), 200L
                )
            }

            private fun applyFollowUpdate(
                action: RxEvent.Action,
                fragment: FollowingFollowersInnerFragment
            ) {
                when (action.eventType) {
                    RxEventType.FOLLOW_UNFOLLOW -> {
                        // Reads the user from the first item and the action string from the
                        // second.
                        if (action.items.isNotEmpty()) {
                            val user = action.items[0] as User
                            val status = action.items[1] as String
                            // Only an event with exactly the user and the action string changes
                            // the list, so events published with extra arguments, like the failure
                            // path, are ignored here.
                            if (action.items.size == 2) {
                                // The adapter gets the self flag and list type so it can decide
                                // how a follow change affects this row, for example on the user's
                                // own list.
                                fragment.adapter?.updateItem(user, fragment.isSelf(), fragment.type)
                                // An update can leave the list empty, for example when a row is
                                // removed. The empty state is then shown again, and hidden
                                // whenever rows remain.
                                if (fragment.adapter?.itemCount == 0) {
                                    fragment.binding.states.visibility = View.VISIBLE
                                    fragment.binding.states.setData(
                                        title = fragment.getString(if (fragment.type == "following") R.string.following else R.string.followers),
                                        description = fragment.getString(R.string.no_users_to_show),
                                        proceedText = "",
                                        proceedData = HTTPStatus.NO_CONTENT,
                                    )
                                } else
                                    fragment.binding.states.visibility = View.GONE
                                (fragment.parentFragment as? FollowFollowersFragment)?.updateTitles()
                            }
                        }
                    }
                    else -> {
                    }
                }
            }

        }
    }


}
