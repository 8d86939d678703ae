/*
 * Forwards each request down the chain unchanged and returns the response it gets back.
 */
package network.interceptors

import okhttp3.Interceptor
import okhttp3.Response

class NoOpInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The request passes through unchanged.
        return chain.proceed(request)
    }
}
