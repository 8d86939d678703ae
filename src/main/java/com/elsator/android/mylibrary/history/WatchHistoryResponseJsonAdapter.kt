/*
 * Moshi adapter that reads and writes WatchHistoryResponse. fromJson walks the object, hands each
 * known key to a nested adapter and clears one mask bit per key read. If both keys were present it
 * calls the primary constructor; otherwise it calls the synthetic defaults constructor through
 * reflection, caching the lookup, so Kotlin fills the absent parameters from their declared
 * defaults. toJson writes both fields in a fixed order.
 */
package com.elsator.android.mylibrary.history

import com.elsator.android.data.model.HomeDataItem
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WatchHistoryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WatchHistoryResponse>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("items", "has_more")
    @JvmField
    val nullableListOfHomeDataItemAdapter: JsonAdapter<List<HomeDataItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, HomeDataItem::class.java),
            emptySet(),
            "items")

    @JvmField
    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(),
        "hasMore")

    @Volatile
    @JvmField
    var constructorRef: Constructor<WatchHistoryResponse>? = null

    override fun fromJson(reader: JsonReader): WatchHistoryResponse {
        var items: List<HomeDataItem>? = null
        var hasMore: Boolean? = false
        // All bits start set; bit 0 tracks items and bit 1 tracks hasMore, and each bit is cleared
        // when its key is read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the key is not in options, so its name and value are skipped and unknown
            // fields are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    items = nullableListOfHomeDataItemAdapter.fromJson(reader)
                    if (items == null) {
                        throw Util.unexpectedNull(
                            "items",
                            "items",
                            reader
                        )
                    }
                    mask = mask and 1.inv()
                }

                1 -> {
                    hasMore = booleanAdapter.fromJson(reader)
                    if (hasMore == null) {
                        throw Util.unexpectedNull(
                            "hasMore",
                            "has_more",
                            reader
                        )
                    }
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // Both bits cleared gives 0xFFFFFFFC; a body with only has_more leaves 0xFFFFFFFE, so the
        // reflective path runs and items becomes its default empty list.
        return if (mask == 0xFFFFFFFC.toInt()) {
            WatchHistoryResponse(
                items!!,
                hasMore!!
            )
        } else {
            // The lookup is cached in a volatile field; concurrent first calls may each look it
            // up, but they resolve the same constructor.
            val localConstructor: Constructor< WatchHistoryResponse> = constructorRef ?: WatchHistoryResponse::class.java.getDeclaredConstructor(
                List::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The mask tells the defaults constructor which parameters to replace, and the
            // trailing null fills its marker parameter.
            localConstructor.newInstance(
                items,
                hasMore!!,
                mask,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: WatchHistoryResponse?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        nullableListOfHomeDataItemAdapter.toJson(writer, value_.items)
        writer.name("has_more")
        booleanAdapter.toJson(writer, value_.hasMore)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(").append("WatchHistoryResponse")
            append(')')
        }
}
