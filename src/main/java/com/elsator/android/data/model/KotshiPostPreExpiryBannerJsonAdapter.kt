/*
 * Converts PostPreExpiryBanner to and from a JSON object with title, type, sub_text and a
 * categories list. The strings are read inline, while the list is decoded by a Moshi adapter for
 * List<Category> that is resolved once, when the adapter is built. fromJson gathers the values and
 * a presence mask. It uses the plain constructor when all four keys appeared and the reflective
 * default-argument constructor otherwise. toJson writes all four keys in a fixed order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.Types

class KotshiPostPreExpiryBannerJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PostPreExpiryBanner>("KotshiJsonAdapter(" + "PostPreExpiryBanner" + ")"){

    @Volatile
    private var defaultConstructor: Constructor<PostPreExpiryBanner>? = null

    /**
     * Built from Types.newParameterizedType so Moshi looks up an adapter for List<Category> rather
     * than a raw List.
     */
    private val categoriesAdapter: JsonAdapter<List<Category>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Category::class.java), setOf(), "categories")

    /**
     * The index selectName returns from this list picks the when branch in fromJson, so the order
     * must stay in step with the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "type", "sub_text", "categories")

    override fun fromJson(reader: JsonReader): PostPreExpiryBanner? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PostPreExpiryBanner>()
        
        // A cleared bit marks a property that was present in the JSON
        var mask = -1
        var _title: String? = null
        var _type: String? = null
        var _subText: String? = null
        var _categories: List<Category>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null leaves _title null but still clears the bit, so it overrides the
                    // default.
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _title = reader.nextString()
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _type = reader.nextString()
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _subText = reader.nextString()
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    // The categories value goes straight to the list adapter, and its bit is
                    // cleared even if the value is null.
                    _categories = categoriesAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        
        // Missing properties go through the synthetic constructor so their defaults apply
        val obj = if (mask == -16) {
            // A mask of -16 is -1 with the four low bits cleared: every key appeared.
            PostPreExpiryBanner(
                _title, _type, _subText, _categories
            )
        } else {
            // Example: JSON with only title and categories clears 0x1 and 0x8, leaving mask at
            // -10. Bits 0x2 and 0x4 remain set, so type and subText take their defaults.
            val constructor = defaultConstructor ?: PostPreExpiryBanner::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, List::class.java,
                Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
            ).also { defaultConstructor = it }
            constructor.newInstance(_title, _type, _subText, _categories, mask, null)
        }
        
        return obj
    }

    override fun toJson(writer: JsonWriter, value: PostPreExpiryBanner?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        
        writer.name("title").value(value.title)
        writer.name("type").value(value.type)
        writer.name("sub_text").value(value.subText)
        // The list adapter writes only the value, so the name is written first.
        writer.name("categories"); categoriesAdapter.toJson(writer, value.categories)
        writer.endObject()
    }
}
