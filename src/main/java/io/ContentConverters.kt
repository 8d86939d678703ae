package io

import io.ktor.serialization.ContentConvertException
import io.ktor.utils.io.t_2
import io.ktor.utils.io.ByteReadChannel as y_2
import java.nio.charset.Charset
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.firstOrNull

suspend fun convert(
    converters: ArrayList<b>,
    responseBody: y_2,
    requestedType: qo.a_2,
    charset: Charset
): Any? {
    // Converters run in list order. Collection stops at the first non-null result, or once n() is
    // true, so later converters never run.
    DecodingFlow<Any>(converters.asFlow(), charset, requestedType, responseBody)
        .firstOrNull { it != null || (responseBody as t_2).n() }
        ?.let { return it }

    // Nothing decoded: hand back the unread body, or the null marker for a nullable type
    if (!(responseBody as t_2).n()) return responseBody
    if (requestedType.c?.isMarkedNullable == true) return ho.b.a

    throw ContentConvertException(
        "No suitable converter found for $requestedType", null
    )
}

fun go.n_2.resolveCharset(
    defaultCharset: Charset = Charsets.UTF_8
): Charset {
    // A "*" entry returns the default charset and unsupported names are skipped. With no usable
    // entry, the default is returned.
    for (item in go.t_2.a(this.get("Accept-Charset")).sortedWith(go.q_2())) {
        val charsetName = item.a
        if (charsetName == "*") return defaultCharset
        if (!Charset.isSupported(charsetName)) continue

        return charset(charsetName)
    }

    return defaultCharset
}
