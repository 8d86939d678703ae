/*
 * Holds the mapped history items, a more-results flag and the page number; the defaults describe
 * an empty history.
 */
package com.elsator.android.views.subscriptionhistory.domain.model

data class SubscriptionHistory(
    val subscriptions: List<SubscriptionHistoryItem> = emptyList(),
    val hasMore: Boolean = false,
    val currentPage: Int = 1
)
