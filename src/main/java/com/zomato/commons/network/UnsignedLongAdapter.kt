/*
 * Wire JSON formatter that maps unsigned 64-bit values onto Long bit patterns and back.
 */
package com.zomato.commons.network

import com.squareup.wire.internal.JsonFormatter
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Encodes unsigned long values as signed values.
 */
internal object UnsignedLongAdapter : JsonFormatter<Long> {
    /**
     * 2^64, the offset between a negative Long and its unsigned value.
     */
    @JvmField
    val unsignedRange = BigInteger("18446744073709551616")
    @JvmField
    val maxSigned = BigInteger.valueOf(Long.MAX_VALUE)

    /**
     * For example, -1 becomes 2^64 - 1 = 18446744073709551615; non-negative values pass through
     * unchanged.
     */
    override fun toStringOrNumber(value: Long): Any = if (value < 0) unsignedRange.add(BigInteger.valueOf(value)) else value

    override fun fromString(value: String): Long {
        // Decimal forms such as "5.9" are truncated toward zero.
        val bigValue = try { BigInteger(value) } catch (e: Exception) { BigDecimal(value).toBigInteger() }
        // Values above Long.MAX_VALUE wrap by subtracting 2^64, so 18446744073709551615 reads back
        // as -1.
        return if (bigValue > maxSigned) bigValue.subtract(unsignedRange).toLong() else bigValue.toLong()
    }
}
