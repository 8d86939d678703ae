/*
 * Converts VideoURL objects to and from JSON objects with seven optional string keys using Moshi.
 * fromJson matches each key against an options table, reads its value through one shared nullable
 * string adapter and records it by clearing that key's bit in a mask, skipping unknown keys. If
 * all seven keys were seen it calls the primary constructor; otherwise it calls the defaults
 * constructor, found by reflection and cached in a volatile field, and passes the mask along.
 * toJson writes all seven keys in a fixed order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class VideoURLJsonAdapter(moshi: Moshi) : JsonAdapter<VideoURL>() {
    /**
     * The position of each name here is the index selectName returns, so the order must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "url",
        "hls_media_url",
        "share_media_url",
        "abs_media_url",
        "txt_media_url",
        "adaptive_media_url",
        "srt_media_url",
    )

    /**
     * One adapter reads and writes all seven fields, since each of them is a nullable String.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "url"
    )

    /**
     * This field starts out null and is filled the first time an object with missing keys is read.
     * Volatile lets other threads see the cached constructor; two threads reading at once may each
     * look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<VideoURL>? = null

    override fun fromJson(reader: JsonReader): VideoURL {
        var url: String? = null
        var hlsMediaURL: String? = null
        var shareMediaURL: String? = null
        var absMediaURL: String? = null
        var txtMediaUrl: String? = null
        var adaptiveMediaUrl: String? = null
        var srtMediaURL: String? = null
        // One bit per field; a cleared bit means the field was read from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a key that is not listed
            // there.
            when (reader.selectName(options)) {
                0 -> {
                    // A key present with a JSON null value still clears its bit below, so an
                    // explicit null replaces the property's default.
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    hlsMediaURL = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    shareMediaURL = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    absMediaURL = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    txtMediaUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    adaptiveMediaUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    srtMediaURL = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -128 is -1 with its low seven bits cleared (0xFFFFFF80), which means every one of the
        // seven keys was present.
        if (mask0 == -128) {
            return VideoURL(
                url = url,
                hlsMediaURL = hlsMediaURL,
                shareMediaURL = shareMediaURL,
                absMediaURL = absMediaURL,
                txtMediaUrl = txtMediaUrl,
                adaptiveMediaUrl = adaptiveMediaUrl,
                srtMediaURL = srtMediaURL,
            )
        }
        // Some fields were missing: use the defaults constructor so they keep their default values.
        val localConstructor: Constructor<VideoURL> = this.constructorRef
            ?: VideoURL::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The bits still set mark parameters that take their declared defaults, and the final null
        // fills the marker parameter. For example, JSON holding only "url" gives mask -1 and ~1 =
        // -2, so the other six fields use their defaults.
        return localConstructor.newInstance(
            url,
            hlsMediaURL,
            shareMediaURL,
            absMediaURL,
            txtMediaUrl,
            adaptiveMediaUrl,
            srtMediaURL,
            mask0,
            null
        )
    }

    /**
     * Writes keys in the same order as options. Whether null properties appear in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: VideoURL?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("hls_media_url")
        nullableStringAdapter.toJson(writer, value_.hlsMediaURL)
        writer.name("share_media_url")
        nullableStringAdapter.toJson(writer, value_.shareMediaURL)
        writer.name("abs_media_url")
        nullableStringAdapter.toJson(writer, value_.absMediaURL)
        writer.name("txt_media_url")
        nullableStringAdapter.toJson(writer, value_.txtMediaUrl)
        writer.name("adaptive_media_url")
        nullableStringAdapter.toJson(writer, value_.adaptiveMediaUrl)
        writer.name("srt_media_url")
        nullableStringAdapter.toJson(writer, value_.srtMediaURL)
        writer.endObject()
    }

    /**
     * 30 is the exact length of "GeneratedJsonAdapter(VideoURL)": 21 + 8 + 1.
     */
    public override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("VideoURL").append(')')
    }
}
