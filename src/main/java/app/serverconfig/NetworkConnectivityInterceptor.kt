/*
 * Stops an OkHttp request before it is sent when the device reports no active network, by throwing
 * NoNetworkException; otherwise the request proceeds unchanged.
 */
package app.serverconfig

import com.elsator.android.network.LiveNetworkMonitor
import com.elsator.android.network.NoNetworkException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.Interceptor.Chain

class NetworkConnectivityInterceptor(liveNetworkMonitor: LiveNetworkMonitor) : Interceptor {

    val networkMonitor: ConnectivityMonitor = liveNetworkMonitor

    override fun intercept(chain: Chain): Response {

        val request = chain.request()
        // Fail fast when the device has no active network
        if ((networkMonitor as LiveNetworkMonitor).connectivityManager.activeNetwork == null) {
            throw NoNetworkException("Network Error")
        }

        return chain.proceed(request)
    }
}
