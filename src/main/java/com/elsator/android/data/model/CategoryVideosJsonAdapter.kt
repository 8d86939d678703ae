/*
 * Moshi adapter that reads and writes CategoryVideos as a JSON object with the keys creator and
 * content_units, passing each value to a User adapter or a List of VideoContentUnit adapter taken
 * from the Moshi instance. fromJson records which keys appeared in a bitmask. It then picks either
 * the plain constructor or Kotlin's synthetic defaults constructor, which it finds by reflection
 * once and caches. toJson always writes both keys.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CategoryVideosJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryVideos>() {

    /**
     * Position in this list is the index selectName returns, so creator selects branch 0 and
     * content_units selects branch 1 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("creator", "content_units")

    private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "creator")
    private val nullableListOfVideoContentUnitAdapter: JsonAdapter<List<VideoContentUnit>?> = moshi.adapter(Types.newParameterizedType(List::class.java, VideoContentUnit::class.java), emptySet(), "contentUnits")
    
    /**
     * Cached across calls; concurrent first calls may each look the constructor up, and the last
     * write is the one kept.
     */
    @Volatile
    private var constructorRef: Constructor<CategoryVideos>? = null

    override fun fromJson(reader: JsonReader): CategoryVideos {
        var creator: User? = null
        var contentUnits: List<VideoContentUnit>? = null
        // Starts with every bit set; each key found clears its bit, so bits still set after
        // parsing mark parameters the defaults constructor must fill.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    creator = nullableUserAdapter.fromJson(reader)
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    contentUnits = nullableListOfVideoContentUnitAdapter.fromJson(reader)
                    mask = mask and 0x02.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both keys seen means -1 with bits 0x01 and 0x02 cleared, which is -4, so no default is
        // needed.
        if (mask == -4) {
            return CategoryVideos(creator, contentUnits)
        } else {
            val localConstructor: Constructor<CategoryVideos> = constructorRef ?: CategoryVideos::class.java.getDeclaredConstructor(
                User::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            return localConstructor.newInstance(creator, contentUnits, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CategoryVideos?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("creator")
        nullableUserAdapter.toJson(writer, value_.creator)
        writer.name("content_units")
        nullableListOfVideoContentUnitAdapter.toJson(writer, value_.contentUnits)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CategoryVideos)"
    }
}
