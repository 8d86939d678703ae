/*
 * Decodes a response body by trying content converters in turn, and chooses a charset from the
 * Accept-Charset header.
 */
package io

import io.ktor.serialization.ContentConvertException
import io.ktor.http.Headers
import io.ktor.http.content.NullBody
import io.ktor.http.parseAndSortHeader
import io.ktor.serialization.ContentConverter
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import java.nio.charset.Charset
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.firstOrNull

suspend fun convert(
    converters: ArrayList<ContentConverter>,
    responseBody: ByteReadChannel,
    requestedType: TypeInfo,
    charset: Charset
): Any? {
    // Converters are asked lazily in list order and the first non-null result is returned; once
    // the channel is closed collection stops, and a null result there falls through to the checks
    // below.
    DecodingFlow<Any>(converters.asFlow(), charset, requestedType, responseBody)
        .firstOrNull { it != null || responseBody.isClosedForRead }
        ?.let { return it }

    // Nothing decoded: hand back the unread body, or the null marker for a nullable type
    if (!responseBody.isClosedForRead) return responseBody
    if (requestedType.kotlinType?.isMarkedNullable == true) return NullBody

    throw ContentConvertException(
        "No suitable converter found for $requestedType", null
    )
}

fun Headers.resolveCharset(
    defaultCharset: Charset = Charsets.UTF_8
): Charset {
    // Entries are read in the order parseAndSortHeader gives; "*" yields the default, unsupported
    // names are skipped, and the first supported one wins.
    for (item in parseAndSortHeader(this.get("Accept-Charset"))) {
        val charsetName = item.value
        if (charsetName == "*") return defaultCharset
        if (!Charset.isSupported(charsetName)) continue

        return charset(charsetName)
    }

    return defaultCharset
}
