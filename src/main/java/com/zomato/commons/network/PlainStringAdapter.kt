package com.zomato.commons.network

import json.JsonFormatter

/** Encodes and decodes strings unchanged. */
internal object PlainStringAdapter : JsonFormatter<String> {
    override fun encode(value: String): String = value

    /**
     * No trimming or unescaping; the input is returned exactly as given.
     */
    override fun decode(value: String): String = value
}
