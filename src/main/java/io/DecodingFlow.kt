/*
 * Flow of decoded values over a flow of converters. Collecting it collects the source through a
 * DecodingCollector, so converters decode only on demand, and a downstream stop such as
 * firstOrNull skips the remaining converters.
 */
package io

import io.ktor.serialization.ContentConverter
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import java.nio.charset.Charset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DecodingFlow<out T : Any>(
    private val source: Flow<ContentConverter>,
    private val charset: Charset,
    private val converter: TypeInfo,
    private val channel: ByteReadChannel
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(DecodingCollector(collector, charset, converter, channel))
    }
}
