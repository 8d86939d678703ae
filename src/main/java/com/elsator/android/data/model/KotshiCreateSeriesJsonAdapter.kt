/*
 * Converts CreateSeries to and from JSON for Moshi. fromJson returns null for a JSON null and
 * otherwise reads one object through nextCreateSeries. That method records in mask0 which of the
 * seven keys it saw. It builds the object directly when all seven were present, or through the
 * reflected Kotlin defaults constructor when any were missing. toJson writes the seven keys in
 * options order, and the adapter needs no other adapters.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCreateSeriesJsonAdapter() : NamedJsonAdapter<CreateSeries>("KotshiJsonAdapter(CreateSeries)") {
    /**
     * A key's position in this list is both its when branch and its mask0 bit: id is bit 0 and
     * status is bit 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "slug",
        "category_id",
        "creator_color",
        "gradient_color",
        "status"
    )

    /**
     * Cached after the first object that lacks a key; if threads race on first use, the only
     * effect is that the lookup runs more than once.
     */
    @Volatile private var defaultConstructor: Constructor<CreateSeries>? = null

    override fun fromJson(reader: JsonReader): CreateSeries? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Unit>()
            return null
        }
        return reader.nextCreateSeries()
    }

    override fun toJson(writer: JsonWriter, value_: CreateSeries?) {
        if (value_ == null) {
            writer.nullValue()
        } else {
            // category_id, creator_color and gradient_color are written from the camelCase
            // properties under the same snake_case names that options reads.
            writer.beginObject()
                .name("id").value(value_.id)
                .name("title").value(value_.title)
                .name("slug").value(value_.slug)
                .name("category_id").value(value_.categoryId)
                .name("creator_color").value(value_.creatorColor)
                .name("gradient_color").value(value_.gradientColor)
                .name("status").value(value_.status)

            writer.endObject()
        }
    }

    /**
     * Every field is nullable, so each recognized key clears its bit even when its value is null;
     * only an absent key leaves a bit set.
     */
    private fun JsonReader.nextCreateSeries(): CreateSeries {
        var id: Int? = null
        var title: String? = null
        var slug: String? = null
        var categoryId: Int? = null
        var creatorColor: String? = null
        var gradientColor: String? = null
        var status: String? = null

        // Example: an object with only id:5 and title "x" clears bits 0 and 1 and ends at
        // 0xfffffffc, so the reflective path supplies defaults for the other five.
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    // id
                    if (peek() == JsonReader.Token.NULL) {
                        // A JSON null skips the assignment but still marks id as seen, so the
                        // result holds null even if the constructor declares another default.
                        skipValue()
                    } else {
                        id = nextInt()
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // title
                    if (peek() == JsonReader.Token.NULL) {
                        skipValue()
                    } else {
                        title = nextString()
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // slug
                    if (peek() == JsonReader.Token.NULL) {
                        skipValue()
                    } else {
                        slug = nextString()
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // category_id
                    if (peek() == JsonReader.Token.NULL) {
                        skipValue()
                    } else {
                        // nextInt throws JsonDataException for a number that is not exactly an
                        // Int.
                        categoryId = nextInt()
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // creator_color
                    if (peek() == JsonReader.Token.NULL) {
                        skipValue()
                    } else {
                        creatorColor = nextString()
                    }
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // gradient_color
                    if (peek() == JsonReader.Token.NULL) {
                        skipValue()
                    } else {
                        gradientColor = nextString()
                    }
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    // status
                    if (peek() == JsonReader.Token.NULL) {
                        skipValue()
                    } else {
                        status = nextString()
                    }
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // Unrecognized keys and their entire values are discarded.
                    skipValue()
                }
            }
        }
        endObject()
        // With all seven bits cleared, mask0 is 0xffffff80; any other value means at least one key
        // was missing.
        if (mask0 == 0xffffff80.toInt()) {
            return CreateSeries(
                id = id,
                title = title,
                slug = slug,
                categoryId = categoryId,
                creatorColor = creatorColor,
                gradientColor = gradientColor,
                status = status
            )
        } else {
            // Nullable Int parameters appear as boxed Integer in this signature; the trailing int
            // and DefaultConstructorMarker are the defaults mask and marker that Kotlin adds.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this@KotshiCreateSeriesJsonAdapter.defaultConstructor
             ?: CreateSeries::class.java.getDeclaredConstructor(
                    java.lang.Integer::class.java,
                    String::class.java, 
                    String::class.java, 
                    java.lang.Integer::class.java, 
                    String::class.java, 
                    String::class.java, 
                    String::class.java, 
                    Integer.TYPE, 
                    DefaultConstructorMarker::class.java).also { this@KotshiCreateSeriesJsonAdapter.defaultConstructor = it }
            // Set bits in mask0 tell the constructor which arguments to replace with defaults; the
            // final null fills the marker slot.
            return localConstructor.newInstance(
                id, 
                title, 
                slug, 
                categoryId, 
                creatorColor, 
                gradientColor, 
                status, 
                mask0, 
                null)
        }
    }
}
