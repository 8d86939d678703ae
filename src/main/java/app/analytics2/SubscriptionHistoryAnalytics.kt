/*
 * Builds subscription history analytics events with AnalyticsLogger and sends each one straight
 * away. Every function creates an event under a fixed name, adds the page number and its other
 * arguments as params, then sends it. No state is kept between calls, so they can run in any
 * order.
 */
package app.analytics2

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import analytics4.AnalyticsLogger

@StabilityInferred(parameters = 1)
object SubscriptionHistoryAnalytics {
    /**
     * Reports a loaded page. The item count goes under the unprefixed key item_count, unlike the
     * other keys, so queries must use that exact name.
     */
    fun logPaginationLoaded(
        context: Context,
        pageNumber: Int,
        itemCount: Int,
        totalItems: Int,
        hasMore: Boolean,
        apiResponseTime: Long
    ) {
        // apply adds every param to the new event first, so send goes out once with all of them
        // attached.
        AnalyticsLogger.createEvent("subscription_history_pagination_loaded").apply {
            putParam("subscription_history_page_number", pageNumber)
            putParam("subscription_history_total_items", totalItems)
            putParam("subscription_history_has_more", hasMore)
            putParam("subscription_history_api_response_time", apiResponseTime)
            putParam("item_count", itemCount)
        }.send()
    }
    /**
     * Only the page number is sent here; timing arrives later in the success or failure event for
     * the same page.
     */
    fun logApiCallStarted(context: Context, pageNumber: Int) {
        AnalyticsLogger.createEvent("subscription_history_api_call_started").apply {
            putParam("subscription_history_page_number", pageNumber)
        }.send()
    }

    fun logApiCallSuccess(
        context: Context,
        pageNumber: Int,
        itemCount: Int,
        apiResponseTime: Long
    ) {
        AnalyticsLogger.createEvent("subscription_history_api_call_success").apply {
            putParam("subscription_history_page_number", pageNumber)
            putParam("subscription_history_api_response_time", apiResponseTime)
            putParam("item_count", itemCount)
        }.send()
    }

    fun logApiCallFailed(
        context: Context,
        pageNumber: Int,
        errorMessage: String,
        errorCode: String?,
        apiResponseTime: Long?
    ) {
        // Unlike apiResponseTime below, errorCode is passed to putParam even when it is null.
        AnalyticsLogger.createEvent("subscription_history_api_call_failed").apply {
            putParam("subscription_history_page_number", pageNumber)
            putParam("subscription_history_error_message", errorMessage)
            putParam("error_code", errorCode)
            // The response time is only reported when it was measured
            apiResponseTime?.let { putParam("subscription_history_api_response_time", it) }
        }.send()
    }

    /**
     * Carries the same error fields as the failed-call event, but never a response time.
     */
    fun logPaginationError(
        context: Context,
        pageNumber: Int,
        errorMessage: String,
        errorCode: String?
    ) {
        AnalyticsLogger.createEvent("subscription_history_pagination_error").apply {
            putParam("subscription_history_page_number", pageNumber)
            putParam("subscription_history_error_message", errorMessage)
            putParam("error_code", errorCode)
        }.send()
    }
}
