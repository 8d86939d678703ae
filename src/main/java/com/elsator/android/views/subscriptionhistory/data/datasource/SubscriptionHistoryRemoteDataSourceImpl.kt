/*
 * Fetches one history page from the API service and maps it to the domain model. It then logs an
 * analytics event with the item count and the mapping time before returning the model as a
 * success. An exception from the call, the mapping or the logging is returned as a failure rather
 * than thrown.
 */
package com.elsator.android.views.subscriptionhistory.data.datasource

import androidx.compose.runtime.internal.StabilityInferred
import com.elsator.android.ElsatorApplication
import com.elsator.android.views.subscriptionhistory.data.mapper.SubscriptionHistoryMapper
import com.elsator.android.views.subscriptionhistory.domain.model.SubscriptionHistory
import analytics4.AnalyticsLogger
import auth.ApiService

@StabilityInferred(parameters = 0)
class SubscriptionHistoryRemoteDataSourceImpl(
    private val apiService: ApiService
) : SubscriptionHistoryRemoteDataSource {

    override suspend fun getSubscriptionHistory(page: Int): Result<SubscriptionHistory> {
        val startTime = System.currentTimeMillis()
        return try {
            val response = apiService.getSubscriptionHistory(page)
                .let { apiResponse ->
                    val parseStartTime = System.currentTimeMillis()
                    val domainModel = SubscriptionHistoryMapper.mapApiResponseToDomain(apiResponse)
                    // Measures only the mapping, not the network call, in milliseconds. For
                    // example, a start of 1000 and an end of 1012 logs 12.
                    val parseTime = System.currentTimeMillis() - parseStartTime

                    val application = ElsatorApplication.getInstance()
                    // The count of mapped subscriptions on this page, which is 0 for an empty
                    // page.
                    val itemCount = domainModel.subscriptions.size
                    val event = AnalyticsLogger.createEvent("subscription_history_data_parsed")
                    event.putParam("item_count", itemCount)
                    event.putParam("duration", parseTime)
                    event.send()

                    Result.success(domainModel)
                }
            response
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
