/*
 * Shows the paged notification centre list. It builds its view binding by hand, wires up the list,
 * error states, toolbar and scroll-back button, and starts the first page load on the first
 * resume. Results travel from the loader through NotificationCentreCallback and the view model to
 * this fragment's listener methods. Those methods hide the progress bar and then either append
 * items to the adapter or show an empty or error state. binding must be set in onCreateView before
 * any helper listener touches it, and the view model must exist before onResume loads.
 */
package app.notifications

import app.adapters.SpacingItemDecoration
import analytics4.AnalyticsLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.elsator.android.R
import com.elsator.android.data.model.NotificationCentreApiResponse
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.commonAdapter.NotificationAdapter
import com.elsator.android.views.widgets.UIComponentErrorStates
import app.container.FragmentViewModelFactory2
import app.container.PremiumListFragment
import app.serverconfig.ErrorCode
import com.elsator.android.databinding.FragmentNotificationCentreBinding

@StabilityInferred(parameters = 0)
class NotificationCentreFragment : PremiumListFragment(),
    NotificationCentreLoader.NotificationCentreListener {
  /**
   * Set in onCreateView. ErrorStateListener, NotificationAdapterListener and
   * NotificationCentreClickListener all read it, so none of them may run before the view exists.
   */
  lateinit var binding: FragmentNotificationCentreBinding

  /**
   * Assigned in onViewCreated; while it is null, page loads from onResume and from the adapter
   * listener are skipped.
   */
  var viewModel: NotificationCentreViewModel? = null

  /**
   * Created in onViewCreated and reached by NotificationAdapterListener, which marks clicked rows
   * read through it.
   */
  var adapter: NotificationAdapter? = null

  /**
   * Makes the viewed event and the page-1 load happen once per fragment instance, so later resumes
   * neither reload nor log again.
   */
  var hasLoaded: Boolean = false

  public override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    // Inflates without attaching to container; the returned root is attached by the fragment
    // framework.
    val view: View = inflater.inflate(R.layout.fragment_notification_centre, container, false)
    // Each required child is looked up by id, and a missing one throws at once with the missing
    // id's resource name in the message.
    val appBar: AppBarLayout? = ViewBindings.findChildViewById(view, R.id.appBar)
    if (appBar == null) {
      val missingId: String = view.resources.getResourceName(R.id.appBar)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val progressBar: ProgressBar? = ViewBindings.findChildViewById(view, R.id.progressBar)
    if (progressBar == null) {
      val missingId: String = view.resources.getResourceName(R.id.progressBar)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val rcvAll: RecyclerView? = ViewBindings.findChildViewById(view, R.id.rcvAll)
    if (rcvAll == null) {
      val missingId: String = view.resources.getResourceName(R.id.rcvAll)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val scrollBack: FloatingActionButton? = ViewBindings.findChildViewById(view, R.id.scrollBack)
    if (scrollBack == null) {
      val missingId: String = view.resources.getResourceName(R.id.scrollBack)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val states: UIComponentErrorStates? = ViewBindings.findChildViewById(view, R.id.states)
    if (states == null) {
      val missingId: String = view.resources.getResourceName(R.id.states)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val swipeToRefresh: SwipeRefreshLayout? = ViewBindings.findChildViewById(view, R.id.swipeToRefresh)
    if (swipeToRefresh == null) {
      val missingId: String = view.resources.getResourceName(R.id.swipeToRefresh)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    val toolbar: Toolbar? = ViewBindings.findChildViewById(view, R.id.toolbar)
    if (toolbar == null) {
      val missingId: String = view.resources.getResourceName(R.id.toolbar)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    // The layout root must be a CoordinatorLayout, or this cast throws ClassCastException.
    val rootView = view as CoordinatorLayout
    // The arguments are positional, so their order must match FragmentNotificationCentreBinding's
    // constructor.
    binding = FragmentNotificationCentreBinding(
      rootView,
      appBar,
      progressBar,
      rcvAll,
      scrollBack,
      states,
      swipeToRefresh,
      toolbar,
    )
    return rootView
  }

  public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The factory receives this fragment, which NotificationCentreViewModel casts to its listener
    // when it is first built.
    viewModel = ViewModelProvider(this, FragmentViewModelFactory2(this@NotificationCentreFragment))
        .get(NotificationCentreViewModel::class.java)
    // A view model kept across a configuration change was built with the old fragment.
    viewModel?.listener = this
    adapter = NotificationAdapter(requireContext(), NotificationAdapterListener(this))
    with(binding.rcvAll) {
        layoutManager = WrapContentLinearLayoutManager(requireActivity())
        // The six spacing arguments are dimension resources converted to pixels here.
        addItemDecoration(SpacingItemDecoration(
            0,
            this@NotificationCentreFragment.resources.getDimensionPixelSize(R.dimen.dp_16),
            0,
            this@NotificationCentreFragment.resources.getDimensionPixelSize(R.dimen.dp_16),
            this@NotificationCentreFragment.resources.getDimensionPixelSize(R.dimen.dp_70),
            this@NotificationCentreFragment.resources.getDimensionPixelSize(R.dimen.dp_16),
          ))
        // Qualified so that it names the fragment's adapter field and not RecyclerView.adapter
        // inside this with block.
        adapter = this@NotificationCentreFragment.adapter
      }
    with(binding.states) {
        setListener(ErrorStateListener(this@NotificationCentreFragment))
      }
    binding.toolbar.setNavigationIcon(R.drawable.icon_back)
    binding.toolbar.setNavigationOnClickListener(NotificationCentreClickListener(this, 0))
    binding.scrollBack.setOnClickListener(NotificationCentreClickListener(this, 1))
    // Pull-to-refresh only stops the spinner; it requests no data.
    binding.swipeToRefresh.setOnRefreshListener {
        binding.swipeToRefresh.isRefreshing = false
      }
  }

  public override fun onResume() {
    super.onResume()
    if (!hasLoaded) {
      AnalyticsLogger.event("notification_centre_viewed").send()
      hasLoaded = true
      // Page numbering starts at 1; later pages are requested through the adapter's onItemSelected
      // callback.
      viewModel?.let { it.loader.loadPage(1) }
    }
  }

  override fun onNotificationsLoaded(response: NotificationCentreApiResponse) {
    // Results can arrive after the fragment is detached because the view model outlives it; such
    // results are dropped.
    if (isAdded && activity != null) {
      binding.progressBar?.visibility = View.GONE
      binding.states?.visibility = View.GONE
      // A non-empty page is appended together with its hasMore flag and its item count.
      if (!response.items.isNullOrEmpty()) {
        adapter?.addItems(response.items as ArrayList<Any>, response.hasMore,
            (response.items as ArrayList<*>).size)
      } else if (adapter != null && adapter!!.items.size == 0) {
        binding.states?.updateContent(getString(R.string.notification_center),
            getString(R.string.no_notifications_to_load), "")
        binding.states?.visibility = View.VISIBLE
      }
    }
  }

  override fun onNotificationsError(code: Int, message: String) {
    if (activity != null && !activity!!.isFinishing && isAdded) {
      binding.progressBar?.visibility = View.GONE
      // An error replaces the content only when the list is empty; if rows are already shown, only
      // the progress bar is hidden.
      if (adapter == null || adapter!!.items.size == 0) {
        binding.states?.visibility = View.VISIBLE
        // The loader sends CONNECTION_OFF when offline, and that code gets the no-network texts.
        // Any other code shows the server message, with NO_CONTENT passed on as the code for the
        // proceed action.
        if (code == ErrorCode.CONNECTION_OFF.code) {
          binding.states?.updateContent(getString(R.string.no_network),
              getString(R.string.connection_off), getString(R.string.retry), ErrorCode.CONNECTION_OFF)
        } else {
          binding.states?.updateContent("", message, getString(R.string.retry), ErrorCode.NO_CONTENT)
        }
      }
    }
  }
}
