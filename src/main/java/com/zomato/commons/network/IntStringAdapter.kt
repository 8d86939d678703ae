package com.zomato.commons.network

import json.JsonFormatter

internal object IntStringAdapter : JsonFormatter<Int> {
    override fun encode(value: Int): String = value.toString()

    /**
     * toInt throws NumberFormatException on decimals like "3.0" or out-of-range text.
     */
    override fun decode(value: String): Int = value.toInt()
}
