/*
 * OkHttp interceptor that throws NoNetworkException before a request is sent if the monitor
 * reports no connection, and otherwise forwards the request unchanged.
 */
package com.elsator.android.network

import okhttp3.Interceptor
import okhttp3.Response

class NetworkMonitorInterceptor(private val liveNetworkMonitor: NetworkMonitor) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request()
        if (!liveNetworkMonitor.isConnected)
            throw NoNetworkException("Network Error")
        return chain.proceed(builder)
    }
}
