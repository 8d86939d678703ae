package com.elsator.android.views.subscriptionhistory.presentation

import com.elsator.android.views.subscriptionhistory.domain.model.SubscriptionHistoryItem

/**
 * UI state sealed class for Subscription History screen
 */
sealed class SubscriptionHistoryUiState {
    /**
     * Loading state - showing loading indicator
     */
    object Loading : SubscriptionHistoryUiState()
    
    /**
     * Success state - data loaded successfully
     */
    data class Success(
        val subscriptions: List<SubscriptionHistoryItem>,
        val hasMoreData: Boolean
    ) : SubscriptionHistoryUiState()
    
    /**
     * Empty state - no subscriptions found
     */
    object Empty : SubscriptionHistoryUiState()
    
    /**
     * Error state - error occurred
     */
    data class Error(val errorMessage: String) : SubscriptionHistoryUiState()
}
