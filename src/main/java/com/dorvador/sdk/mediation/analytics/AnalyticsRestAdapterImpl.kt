/*
 * Sends analytics events and tracker URLs to a fixed logging endpoint through a Retrofit service
 * that is built on first use. The HTTP client and the Gson converter are set up only when logEvent
 * or recordTrackers first runs. logEvent passes its failure handling to suspendSafeExecute, while
 * recordTrackers catches exceptions itself.
 */
package com.dorvador.sdk.mediation.analytics

import com.dorvador.sdk.mediation.dorvador.suspendSafeExecute
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.OkHttpClient as G_2
import okhttp3.ResponseBody as O_2

internal object AnalyticsRestAdapterImpl : AnalyticsRestAdapter {

    private const val BASE_URL = "https://logs.analytics.example/"
    /**
     * Built once, on first access; every later call reuses the same service instance.
     */
    private val restApi: AnalyticsApiService by lazy {
        // Set max timeout to 3 Seconds
        val httpClient = G_2.a_2().apply {
            b(3000, TimeUnit.MILLISECONDS)
            d(3000, TimeUnit.MILLISECONDS)
            e(3000, TimeUnit.MILLISECONDS)
            f = false
        }
        // Create Retrofit Adapter
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(G_2(httpClient))
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(AnalyticsApiService::class.java)
    }

    override suspend fun logEvent(event: List<Event>): Response<O_2> {
        return suspendSafeExecute { restApi.logEvent(event) }
    }

    override suspend fun recordTrackers(url: String): O_2 {
        // Failures yield an empty body instead of propagating
        return try {
            restApi.recordEvent(url)
        } catch (e: SocketTimeoutException) {
            // A timeout gets the same fallback as any other Exception, so callers cannot tell
            // which failure happened.
            O_2.b.b("", null)
        } catch (e: Exception) {
            O_2.b.b("", null)
        }
    }
}
