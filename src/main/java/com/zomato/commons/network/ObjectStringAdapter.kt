package com.zomato.commons.network

import okio.ByteString
import okio.ByteString.Companion.decodeBase64
import com.squareup.wire.internal.JsonFormatter

/**
 * Both directions go through the bytes' base64 form.
 */
internal object ObjectStringAdapter : JsonFormatter<ByteString> {
    override fun toStringOrNumber(value: ByteString): String = value.base64()

    override fun fromString(value: String): ByteString = value.decodeBase64()!!
}
