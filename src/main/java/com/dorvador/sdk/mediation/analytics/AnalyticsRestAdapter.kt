/*
 * Suspending HTTP calls for analytics: fetching a tracker URL and uploading a list of events.
 */
package com.dorvador.sdk.mediation.analytics

import retrofit2.Response
import okhttp3.ResponseBody

internal interface AnalyticsRestAdapter {

    suspend fun recordTrackers(url: String): ResponseBody

    suspend fun logEvent(event: List<Event>): Response<ResponseBody>
}
