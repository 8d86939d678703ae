/*
 * Shows popular shows in a two-column grid. onCreateView inflates and binds the layout.
 * onViewCreated then reads the source arguments, gets a ShowViewModel, starts the first-page load,
 * wires the toolbar and logs a screen-view event. Results come back through the
 * ShowPresenter.ShowCallback methods: onShowLoaded fills the grid, and onLoadFailed shows the
 * states view, whose retry goes through PopularShowsErrorListener. Both callbacks do nothing once
 * the fragment is detached or its activity is finishing.
 */
package app.popularshows

import adapter.dispatch.ClickDispatcher
import analytics4.AnalyticsLogger
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapters.EventDispatcher
import app.adapters.ShowAdapter2
import app.container.BaseFragment
import app.container.FragmentViewModelFactory2
import app.serverconfig.ErrorCode
import app.ui3.GridSpacingDecoration
import app.viewbinding.PopularShowsBinding
import com.google.android.material.appbar.AppBarLayout
import com.elsator.android.R
import com.elsator.android.data.model.ShowApiResponse
import com.elsator.android.views.widgets.UIComponentErrorStates
import com.elsator.android.views.widgets.WrapContentGridLayoutManager

class PopularShowsFragment : BaseFragment(), ShowPresenter.ShowCallback {
  var viewModel: ShowViewModel? = null
  var adapter: ShowAdapter2? = null
  var sourceScreen: String? = null
  var sourceSection: String? = null
  /**
   * Assigned only in onCreateView, so reading it before then throws.
   */
  lateinit var binding: PopularShowsBinding

  override

  fun onLoadFailed(errorCode: Int, message: String) {
    // Results that arrive after detach are ignored, because getString and requireActivity need an
    // attached fragment.
    if (!isAdded) return
    if (activity == null || requireActivity().isFinishing) return
    binding.progressBar.visibility = View.GONE
    binding.states.visibility = View.VISIBLE
    // Both paths pass a non-null ErrorCode, so PopularShowsErrorListener always reloads on retry.
    // Any error other than CONNECTION_OFF shows the server message with an empty title.
    if (errorCode == ErrorCode.CONNECTION_OFF.code) {
      binding.states.updateContent(
          getString(R.string.no_network), getString(R.string.connection_off),
          getString(R.string.retry), ErrorCode.CONNECTION_OFF
      )
    } else {
      binding.states.updateContent("", message, getString(R.string.retry), ErrorCode.NO_CONTENT)
    }
  }

  override

  fun onAttach(context: Context) {
    super.onAttach(context)
  }

  override

  fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.fragment_popular_shows, container, false)
    // Bind the layout's views; a missing one is reported by its resource name
    var missingId = R.id.appBar
    // missingId moves forward just before each lookup, so on a null result it names that view. For
    // example, if rcvAll is absent, the exception names R.id.rcvAll.
    if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appBar) != null) {
      missingId = R.id.progressBar
      val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
      if (progressBar != null) {
        missingId = R.id.rcvAll
        val rcvAll = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcvAll)
        if (rcvAll != null) {
          missingId = R.id.states
          val states = ViewBindings.findChildViewById<UIComponentErrorStates>(view, R.id.states)
          if (states != null) {
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            if (toolbar != null) {
              // The layout's root must be a CoordinatorLayout for this cast.
              val root = view as CoordinatorLayout
              binding = PopularShowsBinding(root, progressBar, rcvAll, states, toolbar)
              return root
            }
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override

  fun onDestroy() {
    super.onDestroy()
    // Runs only when the fragment itself is destroyed, not when its view is. If viewModel is still
    // null, nothing happens.
    viewModel?.destroy()
  }

  override

  fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // Both keys are optional. When one is absent, its field stays null and the analytics event
    // below carries a null value.
    if (arguments != null && requireArguments().containsKey("source_screen"))
      sourceScreen = requireArguments().getString("source_screen")

    if (arguments != null && requireArguments().containsKey("source_section"))
      sourceSection = requireArguments().getString("source_section")
    // ViewModelProvider keyed on this fragment returns the same ShowViewModel on later calls, yet
    // loadFirstPage still runs each time the view is created.
    viewModel = ViewModelProvider(
        this,
        FragmentViewModelFactory2(this)
    )[ShowViewModel::class.java]
    viewModel?.loadFirstPage()
    binding.toolbar.setNavigationIcon(R.drawable.icon_back)
    binding.toolbar.setNavigationOnClickListener(ClickDispatcher(this, 3))
    val event = AnalyticsLogger.createEvent("show")
    event.putParam("status", "popular_shows_screen_viewed")
    event.putParam("source_screen", sourceScreen)
    event.putParam("source_section", sourceSection)
    event.send()

    // Retry reads binding and viewModel back from this fragment through the listener.
    binding.states.setListener(PopularShowsErrorListener(this))
  }

  override

  fun onShowLoaded(showApiResponse: ShowApiResponse) {
    if (!isAdded) return
    if (activity == null || requireActivity().isFinishing) return
    binding.progressBar.visibility = View.GONE
    binding.toolbar.title = showApiResponse.title
    // shows!! throws if the response has no list; an empty list just builds an empty adapter. Item
    // clicks go to EventDispatcher with code 2.
    adapter = ShowAdapter2(
        context = requireContext(),
        items = showApiResponse.shows!!,
        listener = EventDispatcher(this, 2)
    )
    // The layout manager and the decoration both use two columns. The spacing is R.dimen._6sdp in
    // pixels and also applies at the outer edges because includeEdge is true.
    binding.rcvAll.layoutManager = WrapContentGridLayoutManager(requireContext(), 2)
    val columnCount = 2
    val decoration = GridSpacingDecoration(
        spanCount = columnCount,
        spacing = resources.getDimensionPixelSize(R.dimen._6sdp),
        includeEdge = true
    )
    binding.rcvAll.addItemDecoration(decoration)
    // A new adapter replaces the old one on every load instead of updating it.
    binding.rcvAll.adapter = adapter
  }
}
