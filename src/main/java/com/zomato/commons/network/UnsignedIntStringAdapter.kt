package com.zomato.commons.network

import com.squareup.wire.internal.JsonFormatter

/**
 * Encodes unsigned integer values as signed values and serializes them as strings.
 */
internal object UnsignedIntStringAdapter : JsonFormatter<Int> {
    override fun toStringOrNumber(value: Int): String {
        return if (value < 0) {
            (value + (1L shl 32)).toString()
        } else {
            value.toString()
        }
    }

    override fun fromString(value: String): Int {
        // toInt keeps the low 32 bits, so "4294967295" decodes to -1; decimal text throws.
        return value.toLong().toInt()
    }
}
