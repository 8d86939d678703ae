/*
 * Implements the history repository by delegating directly to a remote data source.
 */
package com.elsator.android.views.subscriptionhistory.data

import androidx.compose.runtime.internal.StabilityInferred
import com.elsator.android.views.subscriptionhistory.data.datasource.SubscriptionHistoryRemoteDataSource
import com.elsator.android.views.subscriptionhistory.domain.model.SubscriptionHistory

@StabilityInferred(parameters = 0)
class SubscriptionHistoryRepositoryImpl(
    private val remoteDataSource: SubscriptionHistoryRemoteDataSource
) : SubscriptionHistoryRepository {

    /**
     * The page is passed on unchanged, and the source's Result is returned as is, with no caching
     * or error mapping added.
     */
    override suspend fun getSubscriptionHistory(page: Int): Result<SubscriptionHistory> {
        return remoteDataSource.getSubscriptionHistory(page)
    }
}
