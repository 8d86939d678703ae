/*
 * Builds a client around an engine: the engine's Job becomes the parent of the client's
 * coroutines, four pipelines are created in the user config's development mode, and a fresh
 * internal config is filled with fixed plugins, then the user's entries, then more fixed ones,
 * before every block runs against the client. execute2 raises a creation event and runs the
 * request pipeline. close runs once, closing each Closeable plugin in the attribute registry and
 * completing the client job.
 */
package net.garrobex

import io.ktor.client.plugins.c_2
import io.ktor.client.plugins.HttpCallValidator as h
import io.ktor.client.plugins.HttpRedirect as l_2
import io.ktor.client.plugins.HttpSend as o_2
import java.io.Closeable
import java.io.IOException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import io.ktor.util.AttributeKey
import io.ktor.util.Attributes
import net.attributes.AttributesFactory
import io.ktor.client.call.HttpClientCall
import io.ktor.client.engine.HttpClientEngine as ClientEngine
import io.ktor.client.engine.HttpClientEngineConfig as EngineConfig
import net.engine.InstallableEngine
import net.events.ClientEvents
import io.ktor.events.Events
import io.ktor.client.plugins.BodyProgress
import io.ktor.client.plugins.HttpPlainText as PlainText
import net.plugins.PluginRegistry
import net.plugins.RequestLifecycle
import io.ktor.client.request.HttpRequestBuilder as RequestBuilder
import io.ktor.client.request.HttpRequestPipeline as RequestPipeline
import io.ktor.client.request.HttpSendPipeline as SendPipeline
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpReceivePipeline as ReceivePipeline
import io.ktor.client.statement.HttpResponsePipeline as ResponsePipeline

public class HttpClient public constructor(
    public val engine: ClientEngine,
    userConfig: ClientConfig<*>
) : CoroutineScope, Closeable {

    // Updated only through closedUpdater, which looks the field up by name.
    @Volatile
    private var closed: Int = 0

    /**
     * Child of the engine context's Job when there is one, so cancelling the engine job also
     * cancels the client.
     */
    public val clientJob: CompletableJob = Job(engine.coroutineContext[Job])

    /**
     * Adding clientJob last replaces the engine's Job element, so coroutines launched on the
     * client are children of clientJob.
     */
    override val coroutineContext: CoroutineContext = engine.coroutineContext + clientJob

    private val transformer = RequestPipeline(userConfig.developmentMode)
    private val responsePipeline = ResponsePipeline(userConfig.developmentMode)

    public val sendPipeline: SendPipeline = SendPipeline(userConfig.developmentMode)
    public val requestPipeline: ReceivePipeline = ReceivePipeline(userConfig.developmentMode)

    /**
     * Client's [Attributes], which also hold the registry of installed plugins.
     */
    public val attributes: Attributes = AttributesFactory.create()

    internal val monitor: Events = Events()

    private val clientConfig = ClientConfig<EngineConfig>()

    init {
        (engine as InstallableEngine).install(this)

        sendPipeline.intercept(SendPipeline.RECEIVE) { call ->
            check(call is HttpClientCall) { "Error: HttpClientCall expected, but found $call(${call::class})." }

            // Runs the receive pipeline on the call's response and stores its result back on the
            // call before passing the call on.
            val response = requestPipeline.execute(Unit, call.response) as HttpResponse
            call.response = response
            proceedWith(call)
        }

        clientConfig.install(RequestLifecycle.Plugin)
        clientConfig.install(BodyProgress.Plugin)
        if (userConfig.useDefaultTransformers) {
            // A user configuration under the same key, copied in below, replaces this entry.
            clientConfig.configurations.put("DefaultTransformers", DefaultTransformersInstaller)
        }
        clientConfig.install(o_2.b)
        clientConfig.install(h.d_3)
        if (userConfig.useDefaultPlugins) clientConfig.install(l_2.a)

        clientConfig.useDefaultPlugins = userConfig.useDefaultPlugins
        clientConfig.useDefaultTransformers = userConfig.useDefaultTransformers
        // Copied after the fixed installs, so user entries with matching keys override the ones
        // added above.
        clientConfig.unnamedBlocks.putAll(userConfig.unnamedBlocks)
        clientConfig.pluginConfigs.putAll(userConfig.pluginConfigs)
        clientConfig.configurations.putAll(userConfig.configurations)

        if (userConfig.useDefaultTransformers) clientConfig.install(PlainText.Plugin)
        c_2.a(clientConfig)

        // Unnamed blocks run before the named configurations, each with this client as receiver.
        clientConfig.unnamedBlocks.values.forEach { it(this) }
        clientConfig.configurations.values.forEach { it(this) }

        responsePipeline.intercept(ResponsePipeline.RECEIVE) {
            try {
                proceed()
            } catch (cause: Throwable) {
                val response = (context as HttpClientCall).response
                // Raises the failure event and rethrows, so the caller still sees the original
                // exception.
                monitor.raise(ClientEvents.RECEIVE_FAILED)
                throw cause
            }
        }
    }

    public suspend fun execute2(requestBuilder: RequestBuilder): HttpClientCall {
        monitor.raise(ClientEvents.REQUEST_CREATED)

        val tt = transformer.execute(
            requestBuilder,
            requestBuilder.body
        ) as HttpClientCall

        return tt
    }

    @Throws(IOException::class)
    override fun close() {
        // Only the first close flips closed from 0 to 1; later calls return without touching the
        // plugins again.
        if (!closedUpdater.compareAndSet(this, 0, 1)) return

        val installedPlugins = attributes.get(PluginRegistry.KEY) as Attributes

        for (key in installedPlugins.allKeys) {
            val plugin = installedPlugins.get(key as AttributeKey<Any>)

            if (plugin is Closeable) plugin.close()
        }

        clientJob.complete()

    }

    override fun toString(): String = "HttpClient[$engine]"

    private companion object {
        /**
         * Finds the field by the name "closed"; renaming that field makes this lookup fail when
         * the companion initializes.
         */
        private val closedUpdater: AtomicIntegerFieldUpdater<HttpClient> =
            AtomicIntegerFieldUpdater.newUpdater(
                HttpClient::class.java,
                "closed"
            )
    }
}
