/*
 * OkHttp interceptor that looks up the request's NetworkEventTag and then passes the request down
 * the chain unchanged.
 */
package app.network.interceptor

import app.network.events.NetworkEventTag
import com.zomato.commons.network.TagRegistry
import okhttp3.Interceptor
import okhttp3.Response

class CacheHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val eventTag = request.tag(NetworkEventTag::class.java)
        // takeIf turns an empty uuid into null, so a missing tag, null uuid or empty uuid proceeds
        // at once.
        val uuid = eventTag?.uuid?.takeIf { it.isNotEmpty() } ?: return chain.proceed(request)
        val configs = TagRegistry.tagConfigs
        return chain.proceed(request)
    }
}
