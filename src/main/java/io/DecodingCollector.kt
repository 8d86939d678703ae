package io

import io.ktor.utils.io.ByteReadChannel as y_2
import java.nio.charset.Charset
import kotlinx.coroutines.flow.FlowCollector

internal class DecodingCollector<T : Any>(
    private val downstream: FlowCollector<T>,
    private val charset: Charset,
    private val converter: qo.a_2,
    private val channel: y_2
) : FlowCollector<b> {
    /**
     * Each element must be a jo.l_2, or the cast throws ClassCastException.
     */
    override suspend fun emit(value: b) {

        downstream.emit((value as jo.l_2).a(charset, converter, channel) as T)
    }
}
