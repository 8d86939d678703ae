package com.dorvador.sdk.mediation.analytics

import retrofit2.Response
import okhttp3.ResponseBody as O_2

internal interface AnalyticsRestAdapter {

    suspend fun recordTrackers(url: String): O_2

    /**
     * Returns the raw Response so callers can inspect the HTTP status.
     */
    suspend fun logEvent(event: List<Event>): Response<O_2>
}
