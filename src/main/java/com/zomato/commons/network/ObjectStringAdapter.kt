package com.zomato.commons.network

import buffer.AudioAttributes2
import json.JsonFormatter

/**
 * Both directions go through AudioAttributes2's own raw string form.
 */
internal object ObjectStringAdapter : JsonFormatter<AudioAttributes2> {
    override fun encode(value: AudioAttributes2): String = value.toRaw()

    override fun decode(value: String): AudioAttributes2 = AudioAttributes2.decode(value)
}
