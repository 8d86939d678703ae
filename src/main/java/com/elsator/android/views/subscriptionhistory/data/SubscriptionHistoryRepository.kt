/*
 * Defines how callers obtain one page of subscription history.
 */
package com.elsator.android.views.subscriptionhistory.data

import com.elsator.android.views.subscriptionhistory.domain.model.SubscriptionHistory

/**
 * Returns a page of history as a Result, with page 1 by default.
 */
interface SubscriptionHistoryRepository {
    suspend fun getSubscriptionHistory(page: Int = 1): Result<SubscriptionHistory>
}
