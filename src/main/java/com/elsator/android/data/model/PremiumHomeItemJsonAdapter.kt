/*
 * Converts PremiumHomeItem to and from JSON with Moshi, using the snake_case keys listed in
 * options. fromJson collects each field into a local and uses a bit mask to track which defaulted
 * parameters were seen. It then builds the object through the normal constructor when every
 * defaulted value was present. Otherwise it uses Kotlin's default-arguments constructor, found by
 * reflection once and cached in constructorRef. toJson writes the fields in a fixed order under
 * the same key names, so its output can be read back by fromJson.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PremiumHomeItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PremiumHomeItem>() {
    @Volatile
    private var constructorRef: Constructor<PremiumHomeItem>? = null

    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("series_list", "category", "title", "type", "id", "has_more")

    private val nullableListOfSeriesAdapter: JsonAdapter<List<Series>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Series::class.java), emptySet(), "seriesList")
    private val nullableCategoryAdapter: JsonAdapter<Category?> =
        moshi.adapter(Category::class.java, emptySet(), "category")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "hasMore")

    override fun toString(): String = "GeneratedJsonAdapter(PremiumHomeItem)"

    override fun fromJson(reader: JsonReader): PremiumHomeItem {
        var seriesList: List<Series>? = null
        var category: Category? = null
        var title: String? = null
        var type: String? = null
        // This 0 never reaches the object when id is absent, because the default-arguments
        // constructor then substitutes the declared default -1.
        var id: Int = 0
        var hasMore: Boolean = false
        // Bits of the defaulted constructor parameters that were absent from the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Keys may come in any order or repeat; a later value overwrites an earlier one,
                // and unrecognised keys are skipped in the -1 branch.
                0 -> seriesList = nullableListOfSeriesAdapter.fromJson(reader)
                1 -> category = nullableCategoryAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> type = nullableStringAdapter.fromJson(reader)
                4 -> {
                    // A JSON null for id fails the whole read instead of falling back to -1,
                    // because the property is a non-null Int.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    // id is constructor parameter 4, so clearing bit 0x10 marks it as supplied;
                    // has_more below clears bit 0x20 for parameter 5.
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    hasMore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore", "has_more", reader)
                    mask = mask and 0x20.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only bits 0x10 and 0x20 are ever cleared, so this holds exactly when both id and
        // has_more were read. Example: {"id":7} leaves mask = ~0x10, the check fails, and the
        // reflective path receives that mask, so hasMore takes its default false while id stays 7.
        if (mask == 0x30.inv()) {
            return PremiumHomeItem(
                seriesList = seriesList,
                category = category,
                title = title,
                type = type,
                id = id,
                hasMore = hasMore
            )
        }

        // Absent values take their defaults through the synthetic default-arguments constructor
        val localConstructor = constructorRef
            ?: PremiumHomeItem::class.java.getDeclaredConstructor(
                List::class.java,
                Category::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The trailing null fills the DefaultConstructorMarker slot, which exists only to give the
        // synthetic constructor a distinct signature.
        return localConstructor.newInstance(seriesList, category, title, type, id, hasMore, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: PremiumHomeItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("series_list")
        nullableListOfSeriesAdapter.toJson(writer, value.seriesList)
        writer.name("category")
        nullableCategoryAdapter.toJson(writer, value.category)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("has_more")
        booleanAdapter.toJson(writer, value.hasMore)
        writer.endObject()
    }
}
