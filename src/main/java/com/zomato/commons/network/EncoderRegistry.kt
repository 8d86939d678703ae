package com.zomato.commons.network

import android.util.Base64
import curl.CurlSource

/** Encoders that turn logged (gzipped) curl data into the text form sent with debug events. */
object EncoderRegistry {

    class Encoder(val source: CurlSource, val tag: String) {
        fun encode(data: ByteArray?): String =
            if (data == null) "" else Base64.encodeToString(data, Base64.NO_WRAP)
    }

    private val encoders = HashMap<String, Encoder>()

    @Synchronized
    fun get(source: CurlSource, tag: String): Encoder =
        encoders.getOrPut(source.name + ":" + tag) { Encoder(source, tag) }
}
