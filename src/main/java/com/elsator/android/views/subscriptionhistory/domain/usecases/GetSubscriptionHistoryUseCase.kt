package com.elsator.android.views.subscriptionhistory.domain.usecases

import com.elsator.android.views.subscriptionhistory.data.SubscriptionHistoryRepository
import com.elsator.android.views.subscriptionhistory.domain.model.SubscriptionHistory

/**
 * Use case for getting subscription history.
 * This encapsulates the business logic for subscription history operations.
 */
class GetSubscriptionHistoryUseCase(
    private val repository: SubscriptionHistoryRepository
) {
    /**
     * Execute the use case to get subscription history for the specified page.
     * @param page The page number to fetch (default = 1)
     */
    suspend fun execute(page: Int = 1): Result<SubscriptionHistory> {
        // Exceptions thrown by the repository become a failed Result, so callers only need to
        // check the returned Result.
        return try {
            repository.getSubscriptionHistory(page)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
