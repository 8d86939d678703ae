package app.serverconfig

import com.elsator.android.network.LiveNetworkMonitor
import com.elsator.android.network.NoNetworkException
import okhttp3.Interceptor as f0_2
import okhttp3.Response as s0_2
import okhttp3.Interceptor.Chain as g

class NetworkConnectivityInterceptor(liveNetworkMonitor: LiveNetworkMonitor) : f0_2 {

    val networkMonitor: ConnectivityMonitor = liveNetworkMonitor

    /**
     * Throws NoNetworkException before the chain is reached, so no request goes out without an
     * active network.
     */
    override fun intercept(chain: g): s0_2 {

        val request = chain.request()
        // Fail fast when the device has no active network
        if ((networkMonitor as LiveNetworkMonitor).connectivityManager.activeNetwork == null) {
            throw NoNetworkException("Network Error")
        }

        return chain.proceed(request)
    }
}
