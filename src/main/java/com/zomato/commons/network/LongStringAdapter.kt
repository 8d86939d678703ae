/*
 * Wire JSON formatter writing Long values as decimal strings and parsing them back.
 */
package com.zomato.commons.network

import com.squareup.wire.internal.JsonFormatter
import java.math.BigDecimal

internal object LongStringAdapter : JsonFormatter<Long> {
    override fun toStringOrNumber(value: Long): String = value.toString()

    override fun fromString(value: String): Long {
        return try {
            value.toLong()
        } catch (e: Exception) {
            // Fallback accepts forms such as "1e3" or "5.0"; longValueExact throws if a fraction
            // remains or the value exceeds Long range.
            BigDecimal(value).longValueExact()
        }
    }
}
