package network.interceptors

import app.diagnostics.EventType
import app.config.ConfigHolder

import okhttp3.Interceptor
import okhttp3.Response

class NoOpInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Only this config lookup runs first. The request then passes through unchanged.
        ConfigHolder.get().getEventConfig(EventType.TYPE_UNSPECIFIED)
        return chain.proceed(request)
    }
}
