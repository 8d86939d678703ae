/*
 * Converts Channel to and from a JSON object with six keys. The scalar values are read directly
 * from the JsonReader, and only image_urls goes through a List<String> adapter. Each key's index
 * from the options table picks a branch that stores the value in a nullable local and clears that
 * index's bit in a presence mask. When all six keys appear, the constructor is called directly.
 * Otherwise a reflectively found default-argument constructor, cached in a volatile field,
 * receives the mask so missing properties take their defaults.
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
 * JsonAdapter for [Channel].
*/
class KotshiChannelJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<Channel>("KotshiJsonAdapter(Channel)") {
    private val imageUrlsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "imageUrls")

    /**
     * This order yields selectName indexes 0 to 5, which the when branches and mask bits depend
     * on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "slug",
          "series_sub_title", "image_urls", "is_selected")

    override fun fromJson(reader: JsonReader): Channel? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            return null
        }
        var _mask = -1
        var id: Int? = null
        var title: String? = null
        var slug: String? = null
        var subTitle: String? = null
        var imageUrls: List<String>? = null
        var isSelected: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is consumed with skipValue and leaves id null, yet the bit is
                    // still cleared below. The constructor therefore receives an explicit null
                    // rather than the default for id.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        id = reader.nextInt()
                    }
                    _mask = _mask and 0xfffffffe.toInt()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        title = reader.nextString()
                    }
                    _mask = _mask and 0xfffffffd.toInt()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        slug = reader.nextString()
                    }
                    _mask = _mask and 0xfffffffb.toInt()
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        subTitle = reader.nextString()
                    }
                    _mask = _mask and 0xfffffff7.toInt()
                }
                4 -> {
                    imageUrls = imageUrlsAdapter.fromJson(reader)
                    _mask = _mask and 0xffffffef.toInt()
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        isSelected = reader.nextBoolean()
                    }
                    _mask = _mask and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 has the low six bits cleared. For example, a body lacking "is_selected" gives
        // 0xffffffe0 and uses the reflective constructor.
        return if (_mask == 0xffffffc0.toInt()) {
            // All parameters present - use the fast path.
            Channel(
                    id = id,
                    title = title,
                    slug = slug,
                    subTitle = subTitle,
                    imageUrls = imageUrls,
                    isSelected = isSelected
                    )
        } else {
            // Int and Boolean are looked up as boxed javaObjectType classes because the id and
            // isSelected parameters are nullable. The trailing int and DefaultConstructorMarker
            // belong to the default-argument constructor.
            @Suppress("UNCHECKED_CAST")
            val constructor: Constructor<Channel> = this.defaultConstructor ?: Channel::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, List::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
            .apply {
                this@KotshiChannelJsonAdapter.defaultConstructor = this
            }
            // The marker argument is always null; only the mask decides which parameters are
            // defaulted.
            constructor.newInstance(id, title, slug, subTitle, imageUrls, isSelected, _mask, null)
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Volatile
    private var defaultConstructor: Constructor<Channel>? = null

    /**
     * Keys are written in options order. Scalars go through JsonWriter.value overloads that accept
     * null, while the list goes through imageUrlsAdapter.
     */
    override fun toJson(writer: JsonWriter, value: Channel?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("id")
        writer.value(value.id)
        writer.name("title")
        writer.value(value.title)
        writer.name("slug")
        writer.value(value.slug)
        writer.name("series_sub_title")
        writer.value(value.subTitle)
        writer.name("image_urls")
        imageUrlsAdapter.toJson(writer, value.imageUrls)
        writer.name("is_selected")
        writer.value(value.isSelected)
        writer.endObject()
    }
}
