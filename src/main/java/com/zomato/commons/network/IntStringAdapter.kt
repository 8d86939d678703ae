/*
 * Wire JSON formatter writing Int values as decimal strings and parsing them back with toInt.
 */
package com.zomato.commons.network

import com.squareup.wire.internal.JsonFormatter

internal object IntStringAdapter : JsonFormatter<Int> {
    override fun toStringOrNumber(value: Int): String = value.toString()

    override fun fromString(value: String): Int = value.toInt()
}
