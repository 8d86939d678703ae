/*
 * Wraps a callback and hands each response or failure to it, through the adapter's executor when
 * one is set. It then looks up the request's NetworkEventTag.
 */
package app.network.calls

import app.network.events.NetworkEventTag
import com.zomato.commons.network.TagRegistry
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ExecutorCallback<T>(
    val adapter: ExecutorCallAdapterFactory.ExecutorCall<T>,
    val callback: Callback<T>,
) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        // The caller's callback is dispatched before the tag lookup, and it receives the same call
        // object this wrapper was given.
        val deliver = { callback.onResponse(call, response) }
        // Without a callback executor the result is delivered on the calling thread.
        val executor = adapter.callbackExecutor
        if (executor != null) executor.execute { deliver() } else deliver()

        // Only requests tagged with a non-empty id reach the tag registry.
        call.request().tag(NetworkEventTag::class.java)?.uuid?.takeIf { it.isNotEmpty() }?.let {
            TagRegistry.tagConfigs
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        // Failures follow the same executor path as responses, so both outcomes reach the callback
        // on the same kind of thread.
        val deliver = { callback.onFailure(call, t) }
        val executor = adapter.callbackExecutor
        if (executor != null) executor.execute { deliver() } else deliver()

        call.request().tag(NetworkEventTag::class.java)?.uuid?.takeIf { it.isNotEmpty() }?.let {
            TagRegistry.tagConfigs
        }
    }
}
