package com.zomato.commons.network

import json.JsonFormatter

/**
 * Encodes unsigned integer values as signed values and serializes them as strings.
 */
internal object UnsignedIntStringAdapter : JsonFormatter<Int> {
    override fun encode(value: Int): String {
        return if (value < 0) {
            (value + (1L shl 32)).toString()
        } else {
            value.toString()
        }
    }

    override fun decode(value: String): Int {
        // toInt keeps the low 32 bits, so "4294967295" decodes to -1; decimal text throws.
        return value.toLong().toInt()
    }
}
