package com.zomato.commons.network

import com.squareup.wire.internal.JsonFormatter
import java.math.BigInteger

/**
 * Encodes unsigned long values as signed values and serializes them as strings.
 */
internal object UnsignedLongStringAdapter : JsonFormatter<Long> {
    override fun toStringOrNumber(value: Long): String {
        return if (value < 0) {
            // E.g. -1 encodes as "18446744073709551615", not "-1".
            UnsignedLongAdapter.unsignedRange.add(BigInteger.valueOf(value)).toString()
        } else {
            value.toString()
        }
    }

    override fun fromString(value: String): Long {
        // Same decoding as UnsignedLongAdapter, including its decimal-text fallback.
        return UnsignedLongAdapter.fromString(value)
    }
}
