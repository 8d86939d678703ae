/*
 * Converts HomeFeedDataItem to and from JSON with Moshi, handing each field to an adapter for its
 * type that is obtained from the Moshi instance at construction. fromJson accepts keys in any
 * order through the options table and records in a bitmask which defaulted properties were read.
 * It then builds the item with the plain constructor when all of them were present, and otherwise
 * reflectively through Kotlin's default-argument constructor so absent keys take the class
 * defaults. toJson writes all seven keys in a fixed order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomeFeedDataItemJsonAdapter(moshi: Moshi) : JsonAdapter<HomeFeedDataItem>() {
    /**
     * The order of these keys fixes the indices that selectName returns, so the when branches in
     * fromJson must stay in step with it; index 2 maps top_comment to the comment property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "units",
        "top_comment",
        "creator",
        "series",
        "has_more",
        "index",
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "type",
    )
    private val nullableListOfVideoContentUnitAdapter: JsonAdapter<List<VideoContentUnit>?> = moshi.adapter<List<VideoContentUnit>?>(
        Types.newParameterizedType(
            List::class.java,
            VideoContentUnit::class.java,
        ),
        emptySet(),
        "units",
    )
    private val nullableCommentAdapter: JsonAdapter<Comment?> = moshi.adapter<Comment?>(
        Comment::class.java,
        emptySet(),
        "comment",
    )
    private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter<User?>(
        User::class.java,
        emptySet(),
        "creator",
    )
    private val nullableSeriesAdapter: JsonAdapter<Series?> = moshi.adapter<Series?>(
        Series::class.java,
        emptySet(),
        "series",
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "hasMore",
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType,
        emptySet(),
        "index",
    )
    /**
     * Holds the default-argument constructor once reflection has found it, so later calls reuse
     * it; volatile makes a reference stored by one thread visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<HomeFeedDataItem>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("HomeFeedDataItem").append(')')
    }

    override fun fromJson(reader: JsonReader): HomeFeedDataItem {
        var result0: String? = null
        var result1: List<VideoContentUnit>? = null
        var result2: Comment? = null
        var result3: User? = null
        var result4: Series? = null
        // These start values reach the item only on the plain-constructor path, where both keys
        // were read; otherwise the mask makes the constructor use the class defaults instead.
        var result5: Boolean? = false
        var result6: Int? = 0
        // All bits start set. Bit n is cleared when the property at constructor position n is
        // read, and a bit left set tells the default-argument constructor to use that property's
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // type has no default, so reading it clears no bit, and a missing key leaves it
                // null.
                0 -> result0 = nullableStringAdapter.fromJson(reader)
                1 -> {
                    result1 = nullableListOfVideoContentUnitAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    result2 = nullableCommentAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    result3 = nullableUserAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    result4 = nullableSeriesAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // An explicit JSON null for has_more, or for index below, throws instead of
                    // falling back to the default, because those properties are non-null.
                    result5 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasMore",
                        "has_more",
                        reader,
                    )
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    result6 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "index",
                        "index",
                        reader,
                    )
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                else -> { }
            }
        }
        reader.endObject()
        // 0xffffff81 has exactly bits 1 through 6 cleared, so this path runs only when all six
        // defaulted keys appeared.
        if (mask0 == 0xffffff81.toInt()) {
            return HomeFeedDataItem(
                result0,
                result1,
                result2,
                result3,
                result4,
                result5!!,
                result6!!,
            )
        }
        val localConstructor: Constructor<HomeFeedDataItem> = this.constructorRef ?: HomeFeedDataItem::class.java.getDeclaredConstructor(
            String::class.java,
            List::class.java,
            Comment::class.java,
            User::class.java,
            Series::class.java,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
        // Passes mask0 and a null marker. For input {"type":"x"} the mask stays -1, so units,
        // comment, creator and series become null, hasMore becomes false, and index becomes -1
        // rather than the 0 held in result6.
        return localConstructor.newInstance(
            result0,
            result1,
            result2,
            result3,
            result4,
            result5,
            result6,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: HomeFeedDataItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties go to the nullable adapters, and whether such a key is then written with
        // null depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("units")
        nullableListOfVideoContentUnitAdapter.toJson(writer, value_.units)
        writer.name("top_comment")
        nullableCommentAdapter.toJson(writer, value_.comment)
        writer.name("creator")
        nullableUserAdapter.toJson(writer, value_.creator)
        writer.name("series")
        nullableSeriesAdapter.toJson(writer, value_.series)
        writer.name("has_more")
        booleanAdapter.toJson(writer, value_.hasMore)
        writer.name("index")
        intAdapter.toJson(writer, value_.index)
        writer.endObject()
    }
}
