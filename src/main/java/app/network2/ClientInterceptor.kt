package app.network2

import app.network.events.NetworkEventTag
import com.zomato.commons.network.TagRegistry
import kotlin.reflect.cast
import okhttp3.Call as h
import okhttp3.OkHttpClient as i0_2
import okhttp3.Request as k0_2
import yq.m_2

internal class ClientInterceptor(private val client: i0_2) : h.a_2 {

    override fun a(request: k0_2): m_2 {

        // A new tag for every request, so no two requests share one.
        val tag = NetworkEventTag()

        val builder = request.b()
        val type = NetworkEventTag::class
        // The tag is stored under its own class as the key; the cast cannot fail because the tag
        // is that exact type.
        vq.h.a(builder, type, type.cast(tag))

        val requestf = k0_2(builder)

        TagRegistry.tagConfigs

        return client.a(requestf)
    }


}
