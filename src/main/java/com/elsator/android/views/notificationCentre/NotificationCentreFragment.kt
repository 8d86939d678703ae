/*
 * Shows a paged list of notifications in a RecyclerView, with pull-to-refresh, a scroll-back
 * button and a widget for error and empty states. onViewCreated builds the view model and adapter
 * and wires the listeners, and onResume then asks for the first page once per created view. The
 * view model reports back through the NotificationModule.Listener callbacks, which either append
 * items to the adapter or show the states widget. The adapter's callbacks ask the view model for
 * later pages, toggle the scroll-back button, and turn item clicks into an event plus a deep link
 * handled by MainActivity.
 */
package com.elsator.android.views.notificationCentre

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.elsator.android.R
import com.elsator.android.data.api.AppDisposable
import com.elsator.android.data.model.NotificationCentre
import com.elsator.android.data.model.NotificationCentreApiResponse
import com.elsator.android.databinding.FragmentNotificationCentreBinding
import com.elsator.android.manager.EventsManager
import com.elsator.android.network.HTTPStatus
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.base.BaseRecyclerViewFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.commonAdapter.ItemDecoration
import com.elsator.android.views.commonAdapter.NotificationCentreAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.widgets.UIComponentErrorStates

class NotificationCentreFragment : BaseRecyclerViewFragment(),
    NotificationModule.Listener {

    companion object {
        val TAG = "NotificationCentreFragment"

        fun newInstance(): NotificationCentreFragment =
            NotificationCentreFragment()
    }

    private lateinit var binding: FragmentNotificationCentreBinding
    var adapter: NotificationCentreAdapter? = null
    private var isToScroll: Boolean = false
    var viewModel: NotificationCentreViewModel? = null
    var appDisposable: AppDisposable = AppDisposable()
    /**
     * Cleared in onViewCreated and set in onResume, so each newly created view fetches page 1
     * exactly once.
     */
    var isApiCalled = false
    var sourceScreen = "home"
    var notificationItems = arrayListOf<Any>()

    private fun setNotificationAdapter() {
        val listener = object : NotificationCentreAdapter.Listener {
            override fun onItemClick(pos: Int, item: Any) {
                // Clicks are acted on only when the host is MainActivity and the item is a
                // NotificationCentre; any other click does nothing.
                if (activity is MainActivity &&  item is NotificationCentre) {
                    EventsManager.setEventName("notification_centre_actions")
                        .addProperty("status", "item-clicked")
                        .addProperty("uri", item.uri)
                        .addProperty("type", item.type)
                        .addProperty("notification_id", item.notification_id)
                        .send()

                    // The deep link is opened only for items that carry a uri.
                    if (item.uri!= null) {
                        val intent = Intent()
                        intent.data = Uri.parse(item.uri)
                        (activity as MainActivity).handleDeepLink(
                            intent, "notification"
                        )
                    }
                    // The clicked row is updated whether or not a link was opened.
                    adapter?.updateNotification(pos)
                }
            }
            override fun onScrollBack(isVisible: Boolean) {
                binding.apply {
                    if (isVisible)
                        binding.scrollBack?.show()
                    else
                        binding.scrollBack?.hide()
                }
            }

            // Only the page number reaches the view model; the position is not used here.
            override fun onPagination(position: Int, page: Int) {
                viewModel?.fetchNotifications(page)
            }
        }
        adapter = NotificationCentreAdapter(requireContext(), listener)
        binding.rcvAll?.apply {
            layoutManager = WrapContentLinearLayoutManager(requireActivity())
        }
        binding.rcvAll?.addItemDecoration(
            ItemDecoration(
                0,
                resources.getDimensionPixelSize(R.dimen.dp_16),
                0,
                resources.getDimensionPixelSize(R.dimen.dp_16),
                resources.getDimensionPixelSize(R.dimen.dp_70),
                resources.getDimensionPixelSize(R.dimen.dp_16)
            )
        )
        binding.rcvAll?.adapter = adapter
    }

    fun canScrollVertically(): Boolean {
        // canScrollVertically(-1) is true when the list is not at its top, and a missing rcvAll
        // counts as false.
        val recyclerView = binding.rcvAll?.canScrollVertically(-1) ?: false
        // The jump to the top happens only when the list was scrolled, so the result is true
        // exactly when this call moved the list.
        if (recyclerView) binding.rcvAll?.scrollToPosition(0)
        return recyclerView
    }

    fun emptyState(title: String, message: String, btnLabel: String) {
        binding.states?.setData(title, message, btnLabel)
        binding.states?.visibility = View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNotificationCentreBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        isApiCalled = false

        viewModel = ViewModelProvider(
            this,
            FragmentViewModelFactory(
                this
            )
        )[NotificationCentreViewModel::class.java]
        // A view model kept across a configuration change was built with the old fragment.
        viewModel?.listener = this

        setNotificationAdapter()
        binding.states?.setListener(object : UIComponentErrorStates.Listener {
            override fun onButtonClicked(status: HTTPStatus?) {
                // A press that carries no status is ignored, and the states widget stays visible.
                if (status == null)
                    return
                binding.states?.visibility = View.GONE
                binding.progressBar?.visibility = View.VISIBLE
                // Retry always starts again from page 1.
                viewModel?.fetchNotifications(1)
            }
        })
        binding.toolbar?.setNavigationIcon(R.drawable.icon_back)
        binding.toolbar?.setNavigationOnClickListener { onBackClicked() }
        binding.scrollBack?.setOnClickListener { onScrollBackClicked() }
        binding.swipeToRefresh?.setOnRefreshListener { onSwipeRefresh() }
    }

    private fun onSwipeRefresh() {
        // The swipe spinner is stopped at once, and the progress bar shows the reload instead.
        binding.swipeToRefresh?.isRefreshing = false
        binding.progressBar?.visibility= View.VISIBLE
        // Clearing first makes page 1 replace the old list rather than append to it. It also lets
        // an empty reply reach the empty state, which needs itemCount to be 0.
        adapter?.clearData()
        viewModel?.fetchNotifications(1)
        EventsManager.setEventName("notification_centre_actions")
            .addProperty("status", "swipe-to-refresh")
            .send()
    }

    override fun onResume() {
        super.onResume()
        // The viewed event and the first-page fetch run once per created view, not on every
        // resume; viewModel already exists here because onViewCreated runs first.
        if (!isApiCalled) {
            EventsManager.setEventName("notification_centre_viewed").send()
            isApiCalled = true
            viewModel?.fetchNotifications(1)
        }
    }

    private fun onBackClicked() {
        popBackStack()
    }

    private fun onScrollBackClicked() {
        EventsManager.setEventName("notification_centre_actions")
            .addProperty("status", "scrollback-clicked").send()
        binding.rcvAll?.smoothScrollToPosition(0)
        binding.appBar?.setExpanded(true)
        binding.scrollBack?.hide()
    }

    fun scrollToPosition(position: Int) {
        isToScroll = true
        // Position 0 scrolls smoothly and re-expands the app bar, while negative positions are
        // ignored.
        if (position == 0) {
            binding.rcvAll?.smoothScrollToPosition(position)
            binding.appBar?.setExpanded(true)
        } else if (position > 0) {
            // childCount counts the row views currently attached, not the adapter's items. So with
            // 8 rows on screen, position 5 jumps but position 12 is ignored.
            if (position < binding.rcvAll.childCount) {
                binding.rcvAll?.run {
                    scrollToPosition(position)
                }
            }
        }
    }

    override fun onNotificationCentreAPISuccess(response: NotificationCentreApiResponse) {
        when {
            // Replies that arrive after the fragment has left its activity are dropped, so nothing
            // touches a detached view.
            !isAdded || activity == null -> Unit
            else -> {
                binding.progressBar?.visibility= View.GONE
                binding.states?.visibility = View.GONE
                if (
                    !response.items.isNullOrEmpty()
                ) {
                    // Each non-empty page is appended along with its hasMore flag and item count,
                    // and the adapter uses these for further pagination.
                    adapter?.addItems(
                        response.items as ArrayList<Any>,
                        response.hasMore,
                        response.items.size
                    )
                } else {
                    // An empty reply shows the empty state, with no button label, only when the
                    // list holds nothing. An empty later page leaves the loaded items on screen.
                    if (adapter != null && adapter?.itemCount == 0) {
                        emptyState(
                            getString(R.string.notification_center),
                            getString(R.string.no_notifications_to_load), ""
                        )
                    }
                }
            }
        }
    }

    override fun onNotificationCentreAPIFailure(code: Int, message: String) {
        when {
            // activity is checked first, so requireActivity is reached only when an activity
            // exists and cannot throw here.
            activity == null
                    || requireActivity().isFinishing
                    || !isAdded -> Unit

            else -> {
                binding.progressBar?.visibility = View.GONE
                // The error widget appears only when there is nothing to show. If items are
                // already loaded, only the progress bar is hidden.
                if (adapter == null || adapter?.itemCount == 0) {
                    binding.states?.visibility = View.VISIBLE
                    // A connection-off code gets the fixed no-network texts. Any other code shows
                    // the given message under the NO_CONTENT status. Both cases pass a non-null
                    // status, so the retry button refetches page 1.
                    if (code == HTTPStatus.CONNECTION_OFF.code) {
                        binding.states?.setData(
                            getString(R.string.no_network),
                            getString(R.string.connection_off),
                            getString(R.string.retry),
                            HTTPStatus.CONNECTION_OFF
                        )
                    } else {
                        binding.states?.setData(
                            "",
                            message,
                            getString(R.string.retry),
                            HTTPStatus.NO_CONTENT
                        )
                    }
                }
            }
        }
    }
}
