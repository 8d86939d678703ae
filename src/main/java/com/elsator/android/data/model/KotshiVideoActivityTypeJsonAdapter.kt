/*
 * Converts VideoActivityType to and from a JSON object with "id" and "title". fromJson marks each
 * seen key by clearing its bit in mask0 and falls back to the reflected synthetic default
 * constructor, cached in defaultConstructor, when either key is missing.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class KotshiVideoActivityTypeJsonAdapter : NamedJsonAdapter<VideoActivityType>("KotshiJsonAdapter(VideoActivityType)") {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title")

    @Volatile
    private var defaultConstructor: Constructor<VideoActivityType>? = null

    override fun toJson(data: JsonWriter, videoActivityType: VideoActivityType?) {
        if (videoActivityType == null) {
            data.nullValue()
            return
        }

        data.beginObject()
        data.name("id").value(videoActivityType.id)
        data.name("title").value(videoActivityType.title)
        data.endObject()
    }

    override fun fromJson(reader: JsonReader): VideoActivityType? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        var id: Int? = null
        var title: String? = null
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Clearing the bit even when the value is null means {"id":null} yields a null
                    // id, not the declared default.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else id = reader.nextInt()
                }

                1 -> {
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else title = reader.nextString()
                }

                -1 -> {
                    // Unknown names and their values are skipped, so extra keys in the payload are
                    // tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every property was present; otherwise the synthetic constructor fills in the defaults
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            // Reached only when both keys appeared: -1 with bits 0 and 1 cleared is 0xFFFFFFFC.
            VideoActivityType(id, title)
        } else {
            val localConstructor = this.defaultConstructor ?: VideoActivityType::class.java.getDeclaredConstructor(Integer::class.java, String::class.java, Integer.TYPE, DefaultConstructorMarker::class.java).let {
                    this.defaultConstructor = it
                    it
            }
            // Example: {"title":"x"} leaves bit 0 set, so mask0 is 0xFFFFFFFD and the synthetic
            // constructor substitutes the default for id while keeping the parsed title.
            localConstructor.newInstance(id, title, mask0, null)
        }
    }
}
