/*
 * Contract for the remote fetch of one subscription-history page.
 */
package com.elsator.android.views.subscriptionhistory.data.datasource

import com.elsator.android.views.subscriptionhistory.domain.model.SubscriptionHistory

interface SubscriptionHistoryRemoteDataSource {
    suspend fun getSubscriptionHistory(page: Int): Result<SubscriptionHistory>
}
