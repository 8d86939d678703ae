/*
 * Converts LessonItem objects, made of a nullable int id, slug, title and nullable int duration,
 * to and from JSON objects. fromJson clears one mask bit for each key it finds, including keys
 * whose value is null. It builds the item with the primary constructor when all four keys are
 * present, or through a cached reflective defaults constructor when any key is missing.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiLessonItemJsonAdapter : NamedJsonAdapter<LessonItem>("KotshiJsonAdapter(LessonItem)") {

    /**
     * Looked up on the first object with a missing key, then reused. It is volatile so other
     * threads see the stored value.
     */
    @Volatile
    private var defaultConstructor: Constructor<LessonItem>? = null

    /**
     * Index order matches mask bits 0x1 to 0x8 and the LessonItem parameter order id, slug, title,
     * duration.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "slug", "title", "duration")

    override fun toJson(writer: JsonWriter, value: LessonItem?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
                .name("id")
                .value(value.id)
                .name("slug")
                .value(value.slug)
                .name("title")
                .value(value.title)
                .name("duration")
                .value(value.duration)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): LessonItem? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<JsonReader>()
            return null
        }
        // A cleared bit marks a property that was read; properties still set take the constructor defaults.
        var _mask = -1
        // Both numeric slots are boxed Int, so a JSON null can be stored for them and clears their
        // bits.
        var _id: Int? = null
        var _slug: String? = null
        var _title: String? = null
        var _duration: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // nextInt throws JsonDataException for values that are not whole ints, for
                    // example 1.5, so one bad id aborts the whole read.
                    _id = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextInt()
                    } else {
                        reader.skipValue()
                        null
                    }
                    _mask = _mask and 0x1.inv()
                }
                1 -> {
                    _slug = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else {
                        reader.skipValue()
                        null
                    }
                    _mask = _mask and 0x2.inv()
                }
                2 -> {
                    _title = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else {
                        reader.skipValue()
                        null
                    }
                    _mask = _mask and 0x4.inv()
                }
                3 -> {
                    // Same null rule as id: an explicit null is kept as null and the default for
                    // duration is not used.
                    _duration = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextInt()
                    } else {
                        reader.skipValue()
                        null
                    }
                    _mask = _mask and 0x8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 means all four keys were present. An item with only id and title keeps bits 0x2 and
        // 0x8, giving -11, so the defaults path runs.
        val _result = if (_mask == -16) {
            LessonItem(_id, _slug, _title, _duration)
        } else {
            // Int::class.javaObjectType stands for the boxed parameters id and duration. The
            // trailing Int::class.java is the mask parameter.
            val localConstructor = defaultConstructor ?: LessonItem::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaObjectType,
                    Int::class.java, DefaultConstructorMarker::class.java
            ).also { defaultConstructor = it }
            // The mask picks which parameters are replaced by their defaults. The marker is passed
            // as null.
            localConstructor.newInstance(_id, _slug, _title, _duration, _mask, null)
        }
        return _result
    }
}
