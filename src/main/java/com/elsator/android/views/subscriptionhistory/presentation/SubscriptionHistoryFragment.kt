/*
 * Shows a paginated list of past subscriptions with pull-to-refresh, rendered from the `uiState`
 * LiveData of a view model. `onViewCreated` wires the refresh gesture, the list with its
 * scroll-driven paging, the state observer and the toolbar, then starts the first load. Each state
 * maps to one arrangement of list, empty text and error text, plus the refresh spinner. Most
 * transitions also send an analytics event. The view model comes from a factory that chains an API
 * service through a remote data source, a repository and a use case.
 */
package com.elsator.android.views.subscriptionhistory.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.ElsatorApplication
import app.serverconfig.ConnectivityMonitor
import auth.ApiClient
import com.elsator.android.views.subscriptionhistory.data.SubscriptionHistoryRepositoryImpl
import com.elsator.android.views.subscriptionhistory.data.datasource.SubscriptionHistoryRemoteDataSourceImpl
import com.elsator.android.views.subscriptionhistory.domain.usecases.GetSubscriptionHistoryUseCase
import analytics4.AnalyticsLogger
import app.viewbinding.SubscriptionHistoryBinding

class SubscriptionHistoryFragment : Fragment() {

  private var _binding: SubscriptionHistoryBinding? = null
  /**
   * Valid only between `onCreateView` and `onDestroyView`; reading it outside that window throws a
   * NullPointerException because `_binding` is null.
   */
  private val binding get() = _binding!!

  /**
   * Assigned in `setupRecyclerView`, which `onViewCreated` runs before `setupObservers`, so a
   * Success state never reaches an uninitialized adapter.
   */
  private lateinit var adapter: SubscriptionHistoryAdapter

  private fun showError(message: String) {
    binding.rvSubscriptionHistory.visibility = View.GONE
    binding.tvEmpty.visibility = View.GONE
    binding.tvError.visibility = View.VISIBLE
    binding.tvError.text = message

    AnalyticsLogger.createEvent("subscription_history_error_state_viewed").putParam("subscription_history_error_message", message).putParam("subscription_history_ui_state", "error").send()
  }

  /**
   * Unlike the String overload, this resolves a resource through `getString` and sends no
   * analytics event.
   */
  private fun showError(stringResId: Int) {
    binding.rvSubscriptionHistory.visibility = View.GONE
    binding.tvEmpty.visibility = View.GONE
    binding.tvError.visibility = View.VISIBLE
    binding.tvError.text = getString(stringResId)
  }

  private fun hideLoading() {
    binding.swipeRefreshLayout.isRefreshing = false
  }

  private fun showLoading() {
    binding.swipeRefreshLayout.isRefreshing = true
  }

  private fun showContent() {
    binding.rvSubscriptionHistory.visibility = View.VISIBLE
    binding.tvEmpty.visibility = View.GONE
    binding.tvError.visibility = View.GONE
  }

  private fun showEmpty() {
    binding.rvSubscriptionHistory.visibility = View.GONE
    binding.tvEmpty.visibility = View.VISIBLE
    binding.tvError.visibility = View.GONE

    AnalyticsLogger.createEvent("subscription_history_empty_state_viewed").putParam("subscription_history_ui_state", "empty").send()
  }

  /**
   * Loading only turns on the spinner and leaves the list, empty and error views as they were, so
   * earlier content stays visible during a refresh or next-page load.
   */
  fun handleUiState(state: SubscriptionHistoryUiState) {

    when (state) {
      is SubscriptionHistoryUiState.Loading -> {
        showLoading()
      }

      is SubscriptionHistoryUiState.Success -> {
        hideLoading()

        // The adapter receives the state's whole list and the has-more flag on every Success.
        adapter.updateItems(state.subscriptions)
        adapter.setHasMore(state.hasMoreData)

        showContent()

        val event = AnalyticsLogger.createEvent("subscription_history_screen_loaded")
        event.putParam("subscription_history_total_items", state.subscriptions.size)
        event.putParam("subscription_history_has_more", state.hasMoreData)
        event.putParam("subscription_history_ui_state", "loaded")
        event.send()
      }

      is SubscriptionHistoryUiState.Error -> {
        hideLoading()
        showError(state.errorMessage)

        val event = AnalyticsLogger.createEvent("subscription_history_screen_error").putParam("subscription_history_error_message", state.errorMessage).putParam("subscription_history_ui_state", "error")
        // Sent as the fixed value "unknown_error" whatever the message says.
        event.putParam("error_code", "unknown_error")
        event.send()
      }

      is SubscriptionHistoryUiState.Empty -> {
        hideLoading()
        showEmpty()
      }
    }
  }

  private fun requestNextPage() {
    viewModel.loadNextPage()
  }

  private fun setupRecyclerView() {
    // Paging can start from two places: this adapter callback and the scroll listener below. Both
    // call `loadNextPage`.
    adapter = SubscriptionHistoryAdapter(
      onLoadMore = { requestNextPage() }
    )

    binding.rvSubscriptionHistory.apply {
      layoutManager = LinearLayoutManager(requireContext())
      adapter = this@SubscriptionHistoryFragment.adapter
      visibility = View.VISIBLE

      addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
          super.onScrolled(recyclerView, dx, dy)

          val layoutManager = recyclerView.layoutManager as LinearLayoutManager
          val visibleItemCount = layoutManager.childCount
          val totalItemCount = layoutManager.itemCount
          val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

          val currentState = viewModel.uiState.value

          // This fires when the last visible row reaches the end of the list. For example, with 10
          // items, 6 visible children and the first visible at position 4, 6 + 4 >= 10 holds. The
          // `>= 0` check rules out -1, which the layout manager returns when nothing is visible.
          if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
            && firstVisibleItemPosition >= 0 &&
            totalItemCount >= 0
            && currentState is SubscriptionHistoryUiState.Success
            && currentState.hasMoreData &&
            currentState !is SubscriptionHistoryUiState.Loading
          ) {
            viewModel.loadNextPage()
          }

          // Sent on every `onScrolled` call, whether or not a page was requested.
          val event = AnalyticsLogger.createEvent("subscription_history_scroll")
          event.putParam("subscription_history_scroll_position", firstVisibleItemPosition)
          event.putParam("subscription_history_total_items", totalItemCount)
          event.send()
        }
      })
    }
  }

  private fun setupViews() {
    binding.swipeRefreshLayout.setOnRefreshListener {
      onRefreshRequested()
    }
  }

  private fun setupObservers() {
    viewModel.uiState.observe(viewLifecycleOwner) { state ->
      handleUiState(state)
    }
  }

  /**
   * The factory runs lazily on first access to `viewModel`, which is in `setupObservers`. It
   * ignores `modelClass`, so it always builds `SubscriptionHistoryViewModel`. It needs the
   * fragment attached because of `requireContext`.
   */
  private val viewModel: SubscriptionHistoryViewModel by viewModels {
    object : androidx.lifecycle.ViewModelProvider.Factory {
      override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val apiService = ApiClient.createService(ConnectivityMonitor(ElsatorApplication.getInstance()))
        val remoteDataSource = SubscriptionHistoryRemoteDataSourceImpl(apiService)
        val repository = SubscriptionHistoryRepositoryImpl(remoteDataSource)
        val useCase = GetSubscriptionHistoryUseCase(repository)

        return SubscriptionHistoryViewModel(
          useCase,
          requireContext().applicationContext
        ) as T
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Passing `false` leaves adding the view to its container to the fragment manager.
    _binding = SubscriptionHistoryBinding.inflate(inflater, container, false)
    return binding.root
  }

  fun initiate() {
    viewModel.loadHistory()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the binding keeps the fragment from holding a destroyed view hierarchy while it
    // remains alive.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // `time_spent` is always 0 here.
    AnalyticsLogger.createEvent(
        "subscription_history_screen_viewed"
      ).putParam("source_screen", "subscription_history").putParam("time_spent", 0).send()

    setupViews()
    setupRecyclerView()
    setupObservers()
    // The first load is requested after the observer is registered, so its Loading and result
    // states are rendered.
    initiate()
    binding.toolbar.setNavigationOnClickListener { onBackClicked() }
  }

  private fun onRefreshRequested() {
    AnalyticsLogger.createEvent("subscription_history_pull_to_refresh").send()

    viewModel.refresh()
  }

  fun onBackClicked() {
    AnalyticsLogger.createEvent("subscription_history_back_clicked").send()

    // Hands the press to the activity's registered back callbacks. It does nothing if the fragment
    // has no activity.
    activity?.onBackPressedDispatcher?.onBackPressed()
  }

  companion object {
    fun newInstance() = SubscriptionHistoryFragment()
  }
}
