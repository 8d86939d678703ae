/*
 * Converts CategoryTabsApiResponse to and from a JSON object with a single "categories" key, using
 * a List<Category> adapter resolved once from the Moshi instance. fromJson records in a one-bit
 * presence mask whether the key appeared. When it did not, the object is built through the cached
 * default-argument constructor so the property's declared default applies.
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
 * JsonAdapter for [CategoryTabsApiResponse].
*/
class KotshiCategoryTabsApiResponseJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<CategoryTabsApiResponse>("KotshiJsonAdapter(CategoryTabsApiResponse)") {
    private val categoriesAdapter: JsonAdapter<List<Category>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java), emptySet(), "categories")

    private val options: JsonReader.Options = JsonReader.Options.of("categories")

    override fun fromJson(reader: JsonReader): CategoryTabsApiResponse? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            return null
        }
        // Bit 0 stands for categories. It is cleared even when the JSON value is null, so an
        // explicit null is passed rather than the default.
        var _mask = -1
        var categories: List<Category>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    categories = categoriesAdapter.fromJson(reader)
                    _mask = _mask and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means bit 0 was cleared; a body such as {} keeps -1 and goes to the
        // reflective branch.
        return if (_mask == 0xfffffffe.toInt()) {
            // All parameters present - use the fast path.
            CategoryTabsApiResponse(
                    categories = categories
                    )
        } else {
            @Suppress("UNCHECKED_CAST")
            val constructor: Constructor<CategoryTabsApiResponse> = this.defaultConstructor ?: CategoryTabsApiResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
            .apply {
                this@KotshiCategoryTabsApiResponseJsonAdapter.defaultConstructor = this
            }
            // The mask with bit 0 still set makes the constructor substitute the default for
            // categories; null fills the DefaultConstructorMarker slot.
            constructor.newInstance(categories, _mask, null)
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Volatile
    private var defaultConstructor: Constructor<CategoryTabsApiResponse>? = null

    /**
     * The categories key is always written, and a null list is passed straight to the nested
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value: CategoryTabsApiResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("categories")
        categoriesAdapter.toJson(writer, value.categories)
        writer.endObject()
    }
}
