package io

import io.ktor.serialization.ContentConverter as b
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel as y_2
import java.nio.charset.Charset
import kotlinx.coroutines.flow.FlowCollector

internal class DecodingCollector<T : Any>(
    private val downstream: FlowCollector<T>,
    private val charset: Charset,
    private val converter: TypeInfo,
    private val channel: y_2
) : FlowCollector<b> {
    override suspend fun emit(value: b) {

        downstream.emit(value.deserialize(charset, converter, channel) as T)
    }
}
