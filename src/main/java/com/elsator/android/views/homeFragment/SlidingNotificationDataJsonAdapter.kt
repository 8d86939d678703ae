/*
 * Reads and writes SlidingNotificationData as a JSON object with Moshi, using the keys type, items
 * and index, and Moshi's list adapter for the SeriesData items. fromJson uses a bit mask to record
 * which keys were present. If all three were present it calls the primary constructor. Otherwise a
 * reflective constructor, cached after its first lookup, fills in defaults for the absent ones.
 */
package com.elsator.android.views.homeFragment

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class SlidingNotificationDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<SlidingNotificationData>() {
    /**
     * The indexes 0, 1 and 2 that selectName returns follow this key order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "items", "index")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")
    private val mutableListOfSeriesDataAdapter: JsonAdapter<MutableList<SeriesData>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java,
                    SeriesData::class.java), emptySet(), "items")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "index")
    @Volatile
    private var constructorCache: Constructor<SlidingNotificationData>? = null

    override fun fromJson(reader: JsonReader): SlidingNotificationData {
        var type: String? = null
        var items: MutableList<SeriesData>? = null
        // The 0 here is only a placeholder: if index is absent its mask bit stays set and the
        // constructor applies its own default.
        var index: Int? = 0
        var `mask$0`: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    `mask$0` = `mask$0` and 1.inv()
                }
                1 -> {
                    // An explicit JSON null for items or index throws, because neither property is
                    // nullable; a null type is allowed.
                    items = mutableListOfSeriesDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "items", "items", reader)
                    `mask$0` = `mask$0` and 2.inv()
                }
                2 -> {
                    index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index",
                            "index", reader)
                    `mask$0` = `mask$0` and 4.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -8 means bits 0 to 2 are clear, so every key was present and items is
        // non-null.
        if (`mask$0` == -8) {
            return SlidingNotificationData(type, items as MutableList<SeriesData>, index!!)
        }
        val localConstructor: Constructor<SlidingNotificationData> =
                this.constructorCache ?:
                SlidingNotificationData::class.java
                        .getDeclaredConstructor(String::class.java,
                                MutableList::class.java,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorCache = it }
        // Example: {"type":"t"} gives a mask of -1 & ~1 = -2, so items is passed as null and
        // replaced by a new empty list, and index is set to 0.
        return localConstructor.newInstance(type, items, index, `mask$0`, null)
    }

    override fun toJson(writer: JsonWriter, value_: SlidingNotificationData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("items")
        mutableListOfSeriesDataAdapter.toJson(writer, value_.items)
        writer.name("index")
        intAdapter.toJson(writer, value_.index)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("SlidingNotificationData")
        append(')')
    }
}
