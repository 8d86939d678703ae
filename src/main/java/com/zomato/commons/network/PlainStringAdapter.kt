/*
 * Identity Wire JSON formatter for String fields: each direction returns its argument as it is.
 */
package com.zomato.commons.network

import com.squareup.wire.internal.JsonFormatter

/** Encodes and decodes strings unchanged. */
internal object PlainStringAdapter : JsonFormatter<String> {
    override fun toStringOrNumber(value: String): String = value

    override fun fromString(value: String): String = value
}
