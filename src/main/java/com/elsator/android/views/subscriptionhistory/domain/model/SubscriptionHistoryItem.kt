/*
 * Domain copy of one history entry in which each text value and its BoldSubstring partner are
 * passed through unchanged from the API response.
 */
package com.elsator.android.views.subscriptionhistory.domain.model

/**
 * statusType and isRefunded have no defaults, so every caller must supply them; the mapper derives
 * both.
 */
data class SubscriptionHistoryItem(
    val planTitle: String? = null,
    val planTitleBoldSubstring: String? = null,
    val startDate: String? = null,
    val startDateBoldSubstring: String? = null,
    val endDate: String? = null,
    val endDateBoldSubstring: String? = null,
    val purchasedOn: String? = null,
    val purchasedOnBoldSubstring: String? = null,
    val amountPaid: String? = null,
    val amountPaidBoldSubstring: String? = null,
    val orderType: String? = null,
    val refundedOn: String? = null,
    val refundedOnBoldSubstring: String? = null,
    val statusType: StatusType,
    val isRefunded: Boolean
)
