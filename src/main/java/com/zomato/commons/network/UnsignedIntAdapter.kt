package com.zomato.commons.network

import com.squareup.wire.internal.JsonFormatter

/**
 * Encodes unsigned integer values as signed values.
 */
internal object UnsignedIntAdapter : JsonFormatter<Int> {
    /**
     * Negative values widen to their unsigned Long, e.g. -1 encodes as 4294967295.
     */
    override fun toStringOrNumber(value: Int): Any = if (value < 0) value + (1L shl 32) else value

    override fun fromString(value: String): Int {
        // Parses through a double, then re-interprets the bits as a signed int.
        val signed = value.toDouble().toLong()
        // E.g. "4294967295" decodes back to -1.
        return if (signed < Integer.MAX_VALUE) signed.toInt() else (signed - (1L shl 32)).toInt()
    }
}
