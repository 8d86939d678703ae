/*
 * Shows a paged list of users for the user id and list type read from the fragment arguments.
 * Pages are loaded through FollowersViewModel, which calls back into this fragment through
 * FollowersCallback. Page 1 loads on the first resume after each view creation, on swipe refresh
 * and on retry, and later pages are requested by the adapter through UserItemListener. Follow
 * results are not applied to rows here: success and failure are both posted as FOLLOW_UNFOLLOW
 * events, and this fragment's own EventBus subscription hands them to ActionDispatcher.
 */
package app.creators.followers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.SpacingItemDecoration
import app.container.FragmentViewModelFactory2
import app.container.PremiumListFragment
import app.creators.followers.FollowersRepository.FollowersCallback
import app.model4.AppEvent
import app.popularshows.ActionDispatcher
import app.serverconfig.ErrorCode
import com.elsator.android.databinding.FragmentInnerFollowFollowersBinding
import adapter.dispatch.ClickDispatcher
import com.elsator.android.R
import com.elsator.android.data.model.SeeAllCreatorsResponse
import com.elsator.android.data.model.User
import com.elsator.android.views.commonAdapter.FollowersAdapter
import events2.Event
import events2.EventBus

class FollowersFragment : PremiumListFragment(), FollowersCallback {

    private val channels = ArrayList<User>()
    var adapter: FollowersAdapter? = null
    var userId = 0
    lateinit var binding: FragmentInnerFollowFollowersBinding
    var viewModel: FollowersViewModel? = null
    var listType = ""
    /**
     * Cleared after the load in onResume and set back to true in onDestroyView, so each new view
     * loads page 1 exactly once when it resumes.
     */
    var shouldLoad = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // FollowersViewModel casts the fragment it receives to FollowersCallback, so this fragment
        // must keep implementing that interface.
        viewModel = ViewModelProvider(this, FragmentViewModelFactory2(this))
            .get(FollowersViewModel::class.java)
        binding.states.visibility = View.GONE
        arguments?.let {
            if (it.containsKey("type"))
                // Read before setupRecyclerView runs, because the adapter is built with listType.
                listType = it.getString("type")!!
            if (it.containsKey("user_id")) {
                userId = it.getInt("user_id", -1)

                // dataLoaded (the own-profile flag) is only ever set to true here, never back to false.
                user?.let { u ->
                    if (userId == u.id) {
                        dataLoaded = true
                    }
                }
            }

            if (it.containsKey("index"))
                it.getInt("index", -1)
        }
        
        binding.states.listener = RetryListener(this)
        setupRecyclerView()
        binding.scrollBack.setOnClickListener(ClickDispatcher(this, 13))
        // Swipe to refresh always asks for page 1 of the same user and list type.
        binding.swipeToRefresh.setOnRefreshListener { viewModel?.loadFollowers(userId, 1, listType) }

        // Refresh the list when a follow state changes elsewhere
        viewModel?.client?.mAppDisposable?.also {
            // Added to the client's disposable so the subscription ends with it. Follow results
            // from this fragment are posted as FOLLOW_UNFOLLOW too, so they also land here and
            // UpdateItemTask puts the server's user into its row.
            it.add(EventBus.observe(Event::class.java)
                .subscribe { event ->
                    when ((event as Event).type) {
                        AppEvent.FOLLOW_UNFOLLOW -> ActionDispatcher(this, 11).invoke(event)

                        else -> {}
                    }
                }
            )
        }
    }

    private fun setupRecyclerView() {
        adapter = FollowersAdapter(
            requireActivity(),
            ArrayList(),
            listType,
            UserItemListener(this)
        )

        binding.rcvAll.layoutManager = LinearLayoutManager(requireActivity())
        binding.rcvAll.addItemDecoration(
            SpacingItemDecoration(
                0,
                0,
                0,
                resources.getDimensionPixelSize(R.dimen.dp_36),
                resources.getDimensionPixelSize(R.dimen.dp_70),
                resources.getDimensionPixelSize(R.dimen.dp_16)
            )
        )
        binding.rcvAll.adapter = adapter
        observeScroll(binding.rcvAll)
    }

    override fun onFollowUnfollowSucceeded(response: User, action: String) {
        activity?.let { a ->
            if (!a.isFinishing && isAdded) {
                // A result that arrives after the activity starts finishing, or after the fragment
                // is detached, is dropped.
                EventBus.post(Event(AppEvent.FOLLOW_UNFOLLOW, response, action))
            }
        }
    }

    override fun onFollowUnfollowFailed(
        code: Int,
        message: String,
        user: User,
        action: String
    ) {
        activity?.let { a ->
            if (!a.isFinishing && isAdded) {
                // No server user exists on failure, so the event carries the original user plus
                // the "failure" marker.
                EventBus.post(Event(AppEvent.FOLLOW_UNFOLLOW, user, action, "failure"))
            }
        }
    }

    override fun onFollowersError(code: Int, message: String) {
        activity?.let { a ->
            if (a.isFinishing || !isAdded) return
            binding.progressBar.visibility = View.GONE

            adapter?.let {
                // An error on a later page keeps the rows already shown; the error state appears
                // only when the list is empty.
                if (it.items.size != 0) return
            }

            binding.states.visibility = View.VISIBLE
            // Only the offline case uses local strings; any other code shows the message it was
            // given, with an empty title.
            if (code == ErrorCode.CONNECTION_OFF.code) {
                binding.states.updateContent(
                    getString(R.string.no_network),
                    getString(R.string.connection_off),
                    getString(R.string.retry),
                    ErrorCode.CONNECTION_OFF
                )
            } else {
                binding.states.updateContent("", message, getString(R.string.retry), ErrorCode.NO_CONTENT)
            }
        }
    }

    override fun onFollowersLoaded(response: SeeAllCreatorsResponse) {
        activity?.let { a ->
            if (a.isFinishing || !isAdded) return
            binding.progressBar.visibility = View.GONE
            binding.states.visibility = View.GONE

            when {
                response.users.isNullOrEmpty() -> {
                    // An empty later page leaves the existing rows as they are, with the progress
                    // bar and state view already hidden above.
                    adapter?.let {
                        if (it.items.size != 0) return
                    }
                    binding.states.visibility = View.VISIBLE
                    // The title is "following" only when listType is exactly "following"; any
                    // other type gets the followers title.
                    val title = if (listType == "following") getString(R.string.following) else getString(R.string.followers)
                    binding.states.updateContent(
                        title,
                        getString(R.string.no_users_to_show),
                        "",
                        ErrorCode.NO_CONTENT
                    )
                }

                else -> {
                    if (adapter == null) {
                        setupRecyclerView()
                    }

                    // A page of 20 users sets pageSize to 20 and appends those 20 items, and
                    // hasMore tells the adapter whether another page can be requested.
                    adapter?.pageSize = response.users?.size ?: 0
                    adapter?.addItems(
                        (response.users as ArrayList<Any>),
                        response.hasMore!!,
                        (response.users as ArrayList<*>).size
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (shouldLoad) {
            viewModel?.loadFollowers(userId, 1, listType)
            shouldLoad = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel?.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is gone, so its scroll listeners are removed, and shouldLoad is reset so the
        // next view loads again.
        binding.rcvAll.clearOnScrollListeners()
        shouldLoad = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_inner_follow_followers, container, false)
        // The binding has to exist before onViewCreated, which uses it straight away.
        binding = FragmentInnerFollowFollowersBinding.bind(view)
        return view
    }
}
