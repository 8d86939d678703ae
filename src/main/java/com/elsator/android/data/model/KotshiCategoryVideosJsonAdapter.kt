/*
 * Maps CategoryVideos to and from a JSON object with "creator" and "content_units" keys. Each
 * value is delegated to a User or List<VideoContentUnit> adapter resolved once from Moshi.
 * fromJson clears one mask bit per key seen. It falls back to the reflectively found, cached
 * default-argument constructor only when a key was absent.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [CategoryVideos].
*/
class KotshiCategoryVideosJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<CategoryVideos>("KotshiJsonAdapter(CategoryVideos)") {
    private val creatorAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "creator")

    private val contentUnitsAdapter: JsonAdapter<List<VideoContentUnit>?> = moshi.adapter(Types.newParameterizedType(List::class.java, VideoContentUnit::class.java), emptySet(), "contentUnits")

    /**
     * Index 0 is "creator" and index 1 is "content_units"; the when branches and mask bits 0 and 1
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("creator", "content_units")

    override fun fromJson(reader: JsonReader): CategoryVideos? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            return null
        }
        var _mask = -1
        var creator: User? = null
        var contentUnits: List<VideoContentUnit>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    creator = creatorAdapter.fromJson(reader)
                    _mask = _mask and 0xfffffffe.toInt()
                }
                1 -> {
                    contentUnits = contentUnitsAdapter.fromJson(reader)
                    _mask = _mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has bits 0 and 1 cleared. With only "creator" present the mask is 0xfffffffd,
        // so contentUnits gets its default through the slow path.
        return if (_mask == 0xfffffffc.toInt()) {
            // All parameters present - use the fast path.
            CategoryVideos(
                    creator = creator,
                    contentUnits = contentUnits
                    )
        } else {
            // The parameter types User, List, the int mask and DefaultConstructorMarker must
            // follow the primary constructor's order for getDeclaredConstructor to find it.
            @Suppress("UNCHECKED_CAST")
            val constructor: Constructor<CategoryVideos> = this.defaultConstructor ?: CategoryVideos::class.java.getDeclaredConstructor(User::class.java, List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
            .apply {
                this@KotshiCategoryVideosJsonAdapter.defaultConstructor = this
            }
            constructor.newInstance(creator, contentUnits, _mask, null)
        }
    }

    /**
     * Null until the first object with a missing key is read; later slow-path calls reuse it
     * without another reflective lookup.
     */
    @Suppress("UNCHECKED_CAST")
    @Volatile
    private var defaultConstructor: Constructor<CategoryVideos>? = null

    /**
     * Both keys are written in every case, with their values handed unchanged to the nested
     * adapters.
     */
    override fun toJson(writer: JsonWriter, value: CategoryVideos?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("creator")
        creatorAdapter.toJson(writer, value.creator)
        writer.name("content_units")
        contentUnitsAdapter.toJson(writer, value.contentUnits)
        writer.endObject()
    }
}
