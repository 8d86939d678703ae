/*
 * Collector that calls deserialize on each converter it receives, using the shared charset, type
 * and channel, and forwards the result downstream with an unchecked cast to T.
 */
package io

import io.ktor.serialization.ContentConverter
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import java.nio.charset.Charset
import kotlinx.coroutines.flow.FlowCollector

internal class DecodingCollector<T : Any>(
    private val downstream: FlowCollector<T>,
    private val charset: Charset,
    private val converter: TypeInfo,
    private val channel: ByteReadChannel
) : FlowCollector<ContentConverter> {
    override suspend fun emit(value: ContentConverter) {

        downstream.emit(value.deserialize(charset, converter, channel) as T)
    }
}
