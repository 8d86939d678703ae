/*
 * Converts Trailer objects to and from JSON objects with six snake_case keys, using Moshi's
 * built-in adapters for the string, long and boolean values. fromJson reads the keys in any order
 * and records which ones it saw in a bit mask. If all six keys were present, it calls the primary
 * constructor. Otherwise it calls a default-filling constructor, found once by reflection and then
 * cached. toJson always writes the same six keys in a fixed order.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class TrailerJsonAdapter(moshi: Moshi) : JsonAdapter<Trailer>() {
    /**
     * The position of each name here is the index that selectName returns in fromJson, so
     * reordering this list breaks the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("media_url", "preview_media_url", "original_media_url", "duration_s",
        "paywall_popup_open_in", "played")

    /**
     * One adapter serves all three URL fields. A JSON null is accepted for each of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "mediaUrl")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "durationS")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "played")

    /**
     * Filled on the first fromJson call that is missing a key. If two threads race, both only do
     * the same reflective lookup and store an equal result.
     */
    @Volatile
    private var constructorRef: Constructor<Trailer>? = null

    override fun fromJson(reader: JsonReader): Trailer {
        var mediaUrl: String? = null
        var previewMediaUrl: String? = null
        var originalMediaUrl: String? = null
        // These zero values are placeholders. When a key is absent, the default-filling
        // constructor replaces them.
        var durationS: Long = 0L
        var popupOpenDurationS: Long = 0L
        var played: Boolean = false
        // One bit per property; a cleared bit means the value was read from JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    mediaUrl = nullableStringAdapter.fromJson(reader)
                    // Each branch clears its own bit, bits 0 to 5 in key order. Reading all six
                    // keys turns -1 into 0xffffffc0.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    previewMediaUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    originalMediaUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // A JSON null for this non-null field throws immediately rather than falling
                    // back to the default.
                    durationS = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("durationS", "duration_s", reader)
                    mask0 = mask0 and -9
                }
                4 -> {
                    popupOpenDurationS = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("popupOpenDurationS",
                        "paywall_popup_open_in", reader)
                    mask0 = mask0 and -17
                }
                5 -> {
                    played = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("played", "played", reader)
                    mask0 = mask0 and -33
                }
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields in the payload
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, if "played" is missing, bit 5 stays set. The mask is then 0xffffffe0, which
        // does not match, so the reflective path runs.
        if (mask0 == 0xffffffc0.toInt()) {
            return Trailer(mediaUrl, previewMediaUrl, originalMediaUrl, durationS, popupOpenDurationS, played)
        }
        // Some properties were absent: use the synthetic constructor that applies their defaults
        var localConstructor: Constructor<Trailer>? = constructorRef
        if (localConstructor == null) {
            localConstructor = Trailer::class.java.getDeclaredConstructor(java.lang.String::class.java,
                java.lang.String::class.java, java.lang.String::class.java, java.lang.Long.TYPE, java.lang.Long.TYPE,
                java.lang.Boolean.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // The mask tells the constructor which parameters to replace with their declared defaults.
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(mediaUrl, previewMediaUrl, originalMediaUrl, durationS,
            popupOpenDurationS, played, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: Trailer?) {
        if (value_ == null) {
            // Null is rejected here; wrapping the adapter with nullSafe() handles null values
            // outside this method.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("media_url")
        nullableStringAdapter.toJson(writer, value_.mediaUrl)
        writer.name("preview_media_url")
        nullableStringAdapter.toJson(writer, value_.previewMediaUrl)
        writer.name("original_media_url")
        nullableStringAdapter.toJson(writer, value_.originalMediaUrl)
        writer.name("duration_s")
        longAdapter.toJson(writer, value_.durationS)
        writer.name("paywall_popup_open_in")
        longAdapter.toJson(writer, value_.popupOpenDurationS)
        writer.name("played")
        booleanAdapter.toJson(writer, value_.played)
        writer.endObject()
    }

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Trailer").append(')')
    }

}
