/*
 * Converts CategoriesApiResponse to and from a JSON object with seven snake_case keys using Moshi.
 * fromJson reads keys in any order, hands each value to a delegate adapter taken from the Moshi
 * instance, and records which keys appeared in a bitmask. When every key appeared, the primary
 * constructor is called directly. Otherwise a reflective constructor that takes the mask is looked
 * up once, cached in a volatile field and reused. toJson writes all seven keys in a fixed order,
 * whatever was present when the object was read.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class CategoriesApiResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CategoriesApiResponse>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the numbered
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "categories",
            "items",
            "title",
            "description",
            "maximum_allowed_selections",
            "view_count",
            "cta",
        )

    /**
     * One list adapter serves both "categories" and "items", because both hold List<Category>.
     */
    private val nullableListOfCategoryAdapter: JsonAdapter<List<Category>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Category::class.java,
            ),
            emptySet(),
            "categories",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * The primitive adapter has no null form, so an explicit JSON null for this key is rejected in
     * fromJson.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "maximumAllowedSelections")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "viewCount")

    /**
     * Volatile lets a constructor cached by one thread be seen by others; if two threads race,
     * each looks up the same constructor and either result works.
     */
    @Volatile
    private var constructorRef: Constructor<CategoriesApiResponse>? = null

    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(CategoriesApiResponse)")
        }

    override fun fromJson(reader: JsonReader): CategoriesApiResponse {
        var categories: List<Category>? = null
        var items: List<Category>? = null
        var title: String? = null
        var description: String? = null
        // Starts at 0 rather than null because the defaults constructor takes a primitive int in
        // this slot; if the key is missing, mask bit 0x10 stays set and the constructor applies
        // its own default instead.
        var maximumAllowedSelections: Int? = 0
        var viewCount: Int? = null
        var cta: String? = null
        // Each cleared bit marks a field that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unknown name and its value must be skipped, or the reader would
                    // lose its place in the stream.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // If a key repeats, the later value overwrites the earlier one, and clearing
                    // the same bit again changes nothing.
                    categories = nullableListOfCategoryAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    items = nullableListOfCategoryAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    maximumAllowedSelections = intAdapter.fromJson(reader)
                    if (maximumAllowedSelections == null) {
                        // Throws a JsonDataException that names both the Kotlin property and the
                        // JSON key.
                        throw Util.unexpectedNull(
                            "maximumAllowedSelections",
                            "maximum_allowed_selections",
                            reader,
                        )
                    }
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    viewCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    cta = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // -1 with the low seven bits cleared is -128, so this matches only when all seven keys
        // were read.
        if (mask0 == -128) {
            return CategoriesApiResponse(
                categories = categories,
                items = items,
                title = title,
                description = description,
                maximumAllowedSelections = maximumAllowedSelections ?: 0,
                viewCount = viewCount,
                cta = cta,
            )
        }
        // Some fields were missing: use the synthetic defaults constructor with the mask.
        val localConstructor: Constructor<CategoriesApiResponse> =
            this.constructorRef
                ?: CategoriesApiResponse::class.java
                    .getDeclaredConstructor(
                        List::class.java,
                        List::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaObjectType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
        // The last two arguments are the presence mask and the null marker slot that the synthetic
        // defaults constructor requires; any set bit tells it to use the declared default for that
        // parameter.
        return localConstructor.newInstance(
            categories,
            items,
            title,
            description,
            maximumAllowedSelections,
            viewCount,
            cta,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CategoriesApiResponse?,
    ) {
        // This adapter rejects null directly; callers that need null output must wrap it with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("categories")
        nullableListOfCategoryAdapter.toJson(
            writer,
            value_.categories,
        )
        writer.name("items")
        nullableListOfCategoryAdapter.toJson(writer, value_.items)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("maximum_allowed_selections")
        // maximumAllowedSelections is a non-null Int, so the primitive adapter writes it without a
        // null check.
        intAdapter.toJson(writer, value_.maximumAllowedSelections)
        writer.name("view_count")
        nullableIntAdapter.toJson(writer, value_.viewCount)
        writer.name("cta")
        nullableStringAdapter.toJson(writer, value_.cta)
        writer.endObject()
    }
}
