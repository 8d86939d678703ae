package io

import io.ktor.serialization.ContentConverter as b
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel as y_2
import java.nio.charset.Charset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DecodingFlow<out T : Any>(
    private val source: Flow<b>,
    private val charset: Charset,
    private val converter: TypeInfo,
    private val channel: y_2
) : Flow<T> {

    /**
     * Nothing decodes until this is collected; each converter runs only when reached.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(DecodingCollector(collector, charset, converter, channel))
    }
}
