package com.elsator.android.views.subscriptionhistory.presentation

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.shows.AppDispatchers
import app.analytics2.SubscriptionHistoryAnalytics
import com.elsator.android.views.subscriptionhistory.domain.model.SubscriptionHistoryItem
import com.elsator.android.views.subscriptionhistory.domain.usecases.GetSubscriptionHistoryUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel for Subscription History screen
 *
 * Manages business logic, state management, and data loading for the subscription history screen.
 * Follows MVVM pattern with LiveData for reactive state management.
 *
 * @param getSubscriptionHistoryUseCase Use case for fetching subscription history
 */
class SubscriptionHistoryViewModel(
    private val getSubscriptionHistoryUseCase: GetSubscriptionHistoryUseCase,
    private val applicationContext: Context
) : ViewModel() {

    /**
     * Internal UI state
     */
    private val _uiState = MutableLiveData<SubscriptionHistoryUiState>(SubscriptionHistoryUiState.Loading)

    /**
     * Public UI state
     */
    val uiState: LiveData<SubscriptionHistoryUiState> = _uiState

    /**
     * Current page number
     */
    private var currentPage = 1

    /**
     * Current subscriptions list (for pagination)
     */
    private var previousSubscriptions: List<SubscriptionHistoryItem> = emptyList()
    /**
     * When true, the success handler discards previousSubscriptions and shows only the fetched
     * page.
     */
    private var isRefreshing: Boolean = false

    /**
     * Load currently in flight, cancelled when a new load starts
     */
    private var loadJob: Job? = null

    /**
     * Coroutine dispatchers
     */
    private val dispatchers = AppDispatchers

    /**
     * Load subscription history
     * 
     * @param refresh If true, loads from page 1, otherwise loads current page
     */
    fun loadHistory(refresh: Boolean = false): Unit {
        // Snapshot the list before the state becomes Loading below, since Loading replaces Success
        // and the next page would otherwise be appended to nothing.
        val currentState = _uiState.value
        if (currentState is SubscriptionHistoryUiState.Success) {
            previousSubscriptions = currentState.subscriptions
        }

        if (refresh) {
            currentPage = 1
            isRefreshing = true
            previousSubscriptions = emptyList()
        }
        
        // While Loading is set, loadNextPage does nothing because it only acts on Success, so
        // repeated scroll calls cannot start a second load of the same page.
        _uiState.value = SubscriptionHistoryUiState.Loading

        // This runs on the main thread and only the fetch runs on the io dispatcher, so state
        // updates inside set value directly.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val startTime = System.currentTimeMillis()
            try {
                // Log API call start
                val page = currentPage
                SubscriptionHistoryAnalytics.logApiCallStarted(applicationContext, page)

                val result = withContext(dispatchers.io) { getSubscriptionHistoryUseCase.execute(page) }
                val responseTime = System.currentTimeMillis() - startTime

                result.fold(
                    onSuccess = { history ->
                        // Combine with previous data if not refreshing
                        val allSubscriptions = if (isRefreshing) {
                            mutableListOf<SubscriptionHistoryItem>()
                        } else {
                            previousSubscriptions.toMutableList()
                        }
                        allSubscriptions.addAll(history.subscriptions)
                        
                        _uiState.setValue(
                            if (allSubscriptions.isEmpty()) {
                                // Empty only when the combined list has no items, for example a
                                // first page that returns no subscriptions.
                                SubscriptionHistoryUiState.Empty
                            } else {
                                SubscriptionHistoryUiState.Success(
                                    subscriptions = allSubscriptions,
                                    hasMoreData = history.hasMore
                                )
                            }
                        )
                        
                        // Update current page on refresh or if we loaded a new page
                        if (refresh || history.currentPage > currentPage) {
                            // The page only moves forward unless refreshing. For example, with
                            // currentPage 3 and a response reporting page 2, currentPage stays 3.
                            currentPage = history.currentPage
                        }

                        if (isRefreshing) {
                            // This is only cleared on success. After a failure it stays true, so
                            // the next load still starts from an empty list.
                            isRefreshing = false
                        }

                        // Log successful API call & pagination load
                        SubscriptionHistoryAnalytics.logApiCallSuccess(applicationContext,
                            currentPage, history.subscriptions.size, responseTime
                        )

                        SubscriptionHistoryAnalytics.logPaginationLoaded(applicationContext,
                            currentPage,
                            history.subscriptions.size,
                            allSubscriptions.size,
                            history.hasMore,
                            responseTime
                        )
                    },
                    onFailure = { exception ->
                        // Log API call failure & pagination error
                        val failureTime = System.currentTimeMillis() - startTime
                        val errorMessage = exception.message ?: "Unknown error occurred"
                        SubscriptionHistoryAnalytics.logApiCallFailed(applicationContext,
                            currentPage,
                            errorMessage,
                            exception.javaClass.simpleName,
                            failureTime
                        )
                        SubscriptionHistoryAnalytics.logPaginationError(applicationContext,
                            currentPage,
                            errorMessage,
                            exception.javaClass.simpleName
                        )
                        
                        _uiState.value = SubscriptionHistoryUiState.Error(errorMessage)
                    }
                )
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // This catches exceptions thrown outside fold, such as from the use case or the
                // analytics calls. Only the API failure is logged here.
                val responseTime = System.currentTimeMillis() - startTime
                val errorMessage = e.message ?: "Unknown error occurred"
                SubscriptionHistoryAnalytics.logApiCallFailed(applicationContext,
                    currentPage,
                    errorMessage,
                    e.javaClass.simpleName,
                    responseTime
                )
                _uiState.value = SubscriptionHistoryUiState.Error(errorMessage)
            }
        }
    }

    /**
     * Load next page (for pagination)
     */
    fun loadNextPage(): Unit {
        // Loading, Empty and Error are ignored, so paging never starts from a failed or empty
        // screen.
        when (val state = _uiState.value) {
            is SubscriptionHistoryUiState.Success -> {
                if (state.hasMoreData) {
                    // Increment before loading so loadHistory fetches the following page. For
                    // example, after page 1 it requests page 2.
                    currentPage++
                    loadHistory(false)
                }
            }
            else -> {}
        }
    }

    /**
     * Refresh data from beginning
     */
    fun refresh(): Unit {
        loadHistory(true)
    }
}
