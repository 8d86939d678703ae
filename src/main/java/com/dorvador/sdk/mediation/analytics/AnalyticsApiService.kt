/*
 * Retrofit endpoints for analytics: recordEvent sends a GET to a complete URL supplied by the
 * caller, and logEvent posts a JSON list of events to v1/sdklog with the secret in a header.
 */
package com.dorvador.sdk.mediation.analytics

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

import app.actions.ApiResponse

internal interface AnalyticsApiService {

    @GET
    suspend fun recordEvent(@Url url: String): ApiResponse

    @Headers("Content-Type: application/json")
    @POST("v1/sdklog")
    suspend fun logEvent(
        @Header("X-Client-Secret") secret: String,
        @Body event: List<Event>
    ): Response<ApiResponse>
}
