/*
 * Shows a paged two-column grid of creators for one category and reacts to load and update
 * results. onViewCreated builds the view model and adapter, onResume logs a screen-view event and
 * requests page one once per view, and the callbacks then append pages, replace updated users or
 * show the error state. While more pages remain, the adapter's item list ends with two 0 entries
 * as a load-more footer, and the notify calls rely on that layout.
 */
package creators.seeall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.adapters.UserGridAdapter
import app.container.FragmentViewModelFactory2
import app.container.PremiumListFragment
import app.serverconfig.ErrorCode
import app.ui3.GridSpacingDecoration
import app.series2.ViewClickListener
import analytics4.AnalyticsLogger
import analytics4.ListenerDispatcher
import com.elsator.android.databinding.FragmentInnerSeeAllCreatorsBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.SeeAllCreatorsResponse
import com.elsator.android.data.model.User
import com.elsator.android.views.widgets.UIComponentErrorStates
import com.elsator.android.views.widgets.WrapContentGridLayoutManager
import creators.seeall.CreatorsApiHelper.CreatorsCallback

class SeeAllCreatorsFragment : PremiumListFragment(), CreatorsCallback {
    var viewModel: CreatorsViewModel? = null
    var adapter: UserGridAdapter? = null
    var category: Category? = null
    lateinit var binding: FragmentInnerSeeAllCreatorsBinding
    val users = ArrayList<User>()
    /**
     * True until onResume has logged the screen view and requested page one; onDestroyView sets it
     * back so a rebuilt view reloads.
     */
    var pendingScreenView: Boolean = true

    override fun onCreatorsLoaded(response: SeeAllCreatorsResponse) {
        binding.progressBar.visibility = View.GONE
        binding.states.visibility = View.GONE
        if (!response.users.isNullOrEmpty()) {
            val cached = response.users
            users.addAll(cached!!)
            if (adapter == null) {
                setupRecyclerView()
            }
            adapter?.prefetchOffset = cached.size
            val gridAdapter = adapter
            if (gridAdapter != null) {
                val newItems = response.users!!
                // hasMore!! throws if the response omits it; isFetching takes the value of
                // hasMore, and the page counter advances only when more pages remain.
                val hasMore = response.hasMore!!
                val items = gridAdapter.items
                val oldSize = items.size
                // Two 0 entries at the end stand for the load-more footer
                val hadFooter = items.contains(0)
                // Both footer entries are taken out before the new users are appended, so the
                // footer stays last.
                if (hadFooter) {
                    items.remove(0)
                    items.remove(0)
                }
                items.addAll(newItems)
                gridAdapter.isFetching = hasMore
                if (hasMore) {
                    gridAdapter.page++
                    items.add(0)
                    items.add(0)
                }
                // Reached only when a footer was removed, none was added back and the page held
                // exactly one user: 8 users plus footer (10) and one new user with hasMore false
                // leave 9, so position 8 is refreshed and 9 removed.
                if (oldSize > items.size) {
                    gridAdapter.isFetching = false
                    gridAdapter.notifyItemChanged(items.size - 1)
                    gridAdapter.notifyItemRemoved(oldSize - 1)
                    return
                }
                // The two footer positions now hold users; the entries after them, if any, are new.
                if (hadFooter) gridAdapter.notifyItemRangeChanged(oldSize - 2, 2)
                gridAdapter.notifyItemRangeInserted(oldSize, items.size - oldSize)
            }
        } else {
            // An empty or null page shows the no-items state only when nothing is listed yet;
            // later empty pages leave the grid unchanged.
            if (adapter == null || adapter?.items?.size == 0) {
                binding.states.visibility = View.VISIBLE
                binding.states.updateContent("", getString(R.string.no_items_to_load), getString(R.string.retry), ErrorCode.NO_CONTENT)
            }
        }
    }

    /**
     * Used for quality-update failures, so only the progress bar and a toast change; the list and
     * the error state stay as they are.
     */
    override fun onUpdateFailed(code: Int, message: String) {
        binding.progressBar.visibility = View.GONE
        showToast(message, 0)
    }

    override fun onUserUpdated(response: User) {
        binding.progressBar.visibility = View.GONE
        val items = adapter?.items
        val count = items?.size ?: 0
        // Every User entry whose id matches is replaced and redrawn, so duplicates of the same
        // user are all updated; footer entries are skipped.
        for (i in 0 until count) {
            val item = items?.get(i)
            if (item is User && item.id == response.id) {
                items!![i] = response
                adapter?.notifyItemChanged(i)
            }
        }
    }

    /**
     * Builds a fresh adapter on an empty list, so items shown before are no longer in the grid;
     * admin mode comes from user and is false when user is null.
     */
    fun setupRecyclerView() {
        val context = requireActivity()
        val items = ArrayList<Any>()
        adapter = UserGridAdapter(context, items, user?.isAdmin ?: false, ConnectivityObserver(this))
        binding.rcvAll.layoutManager = WrapContentGridLayoutManager(requireActivity(), 2)
        binding.rcvAll.layoutParams
        val spacing = activity?.resources?.getDimensionPixelSize(R.dimen._16sdp)!!
        binding.rcvAll.addItemDecoration(GridSpacingDecoration(2, spacing, true))
        binding.rcvAll.adapter = adapter
        observeScroll(binding.rcvAll)
    }

    /**
     * Checks each required child in turn before binding; missingId always holds the ID being
     * checked, so the exception names the first view that was not found.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root: View = inflater.inflate(R.layout.fragment_inner_see_all_creators, container, false)
        var missingId = com.razorpay.R.id.progressBar
        val progressBar: ProgressBar? = ViewBindings.findChildViewById(root, com.razorpay.R.id.progressBar)

        if (progressBar != null) {
            missingId = R.id.rcvAll
            val rcvAll: RecyclerView? = ViewBindings.findChildViewById(root, R.id.rcvAll)

            if (rcvAll != null) {
                missingId = R.id.scrollBack
                val scrollBack: FloatingActionButton? = ViewBindings.findChildViewById(root, R.id.scrollBack)

                if (scrollBack != null) {
                    missingId = R.id.states
                    val states: UIComponentErrorStates? = ViewBindings.findChildViewById(root, R.id.states)

                    if (states != null) {
                        missingId = R.id.swipeToRefresh
                        val swipeToRefresh: SwipeRefreshLayout? = ViewBindings.findChildViewById(root, R.id.swipeToRefresh)

                        if (swipeToRefresh != null) {
                            binding = FragmentInnerSeeAllCreatorsBinding.bind(root)
                            return root
                        }
                    }
                }
            }
        }

        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(missingId)}")
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel?.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Scroll listeners are cleared, and pendingScreenView is reset so the next onResume logs
        // the event and reloads page one for the new view.
        binding.rcvAll.clearOnScrollListeners()
        pendingScreenView = true
    }

    override fun onResume() {
        super.onResume()
        // The event carries the category's title, id and slug, all null when no category argument
        // was given, and page one is requested with that slug.
        if (pendingScreenView) {
            val event = AnalyticsLogger.createEvent("see_all_creators_category_screen_viewed")
            event.putParam("category_title", category?.title)
            event.putParam("category_id", category?.id)
            event.putParam("category_slug", category?.slug)
            event.send()
            viewModel?.fetchCreators(1, category?.slug)
            pendingScreenView = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(this, FragmentViewModelFactory2(this)).get(CreatorsViewModel::class.java)
        val args: Bundle? = arguments

        // Without a "category" argument the category stays null, so fetches send no category
        // query.
        if (args != null && args.containsKey("category")) {
            category = arguments?.getParcelable("category")
        }

        binding.states.setListener(ErrorStateListener(this))
        setupRecyclerView()
        binding.scrollBack.setOnClickListener(ViewClickListener(this, 1))
        binding.swipeToRefresh.setOnRefreshListener(ListenerDispatcher(this, 17))
    }

    /**
     * The error state replaces the screen only when no items are listed; if items are already
     * shown, a failed later page just hides the progress bar. Offline gets the network strings,
     * and any other code shows the server message with NO_CONTENT, whose non-null code keeps retry
     * working.
     */
    override fun onLoadFailed(code: Int, message: String) {
        binding.progressBar.visibility = View.GONE
        if (adapter == null || adapter!!.items.size == 0) {
            binding.states.visibility = View.VISIBLE

            if (code == ErrorCode.CONNECTION_OFF.code) {
                binding.states.updateContent(
                    getString(R.string.no_network), getString(R.string.connection_off),
                    getString(R.string.retry), ErrorCode.CONNECTION_OFF)
            } else {
                binding.states.updateContent("", message, getString(R.string.retry), ErrorCode.NO_CONTENT)
            }
        }
    }
}
