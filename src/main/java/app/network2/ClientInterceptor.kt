/*
 * Call factory that wraps an OkHttp client. Every new call gets a fresh NetworkEventTag keyed by
 * its class, which replaces any earlier tag of that type, and then the call is delegated to the
 * client.
 */
package app.network2

import app.network.events.NetworkEventTag
import com.zomato.commons.network.TagRegistry
import kotlin.reflect.cast
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

internal class ClientInterceptor(private val client: OkHttpClient) : Call.Factory {

    override fun newCall(request: Request): Call {

        val tag = NetworkEventTag()

        val builder = request.newBuilder()
        val type = NetworkEventTag::class
        builder.tag(type.java, type.cast(tag))

        val requestf = builder.build()

        TagRegistry.tagConfigs

        return client.newCall(requestf)
    }


}
