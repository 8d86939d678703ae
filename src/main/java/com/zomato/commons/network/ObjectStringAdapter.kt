package com.zomato.commons.network

import okio.ByteString as AudioAttributes2
import okio.ByteString.Companion.decodeBase64
import com.squareup.wire.internal.JsonFormatter

/**
 * Both directions go through the bytes' base64 form.
 */
internal object ObjectStringAdapter : JsonFormatter<AudioAttributes2> {
    override fun toStringOrNumber(value: AudioAttributes2): String = value.base64()

    override fun fromString(value: String): AudioAttributes2 = value.decodeBase64()!!
}
