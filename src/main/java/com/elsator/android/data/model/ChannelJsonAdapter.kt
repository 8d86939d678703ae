/*
 * Moshi adapter for Channel that reads the six known keys into locals, skips any other key, and
 * builds the result through either the full constructor or Kotlin's defaults constructor,
 * depending on which keys appeared. A bitmask tracks which keys were present, with one bit per
 * parameter in declaration order. The reflected defaults constructor is cached after its first
 * use. toJson writes all six keys in a fixed order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChannelJsonAdapter(moshi: Moshi) : JsonAdapter<Channel>() {

    /**
     * Position in this list is the index selectName returns, so any reordering must be mirrored in
     * the when branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "slug", "series_sub_title", "image_urls", "is_selected"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    /**
     * Shared by title, slug and subTitle, since all three are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "imageUrls")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSelected")
    
    @Volatile
    private var constructorRef: Constructor<Channel>? = null

    override fun fromJson(reader: JsonReader): Channel {
        var id: Int? = null
        var title: String? = null
        var slug: String? = null
        var subTitle: String? = null
        var imageUrls: List<String>? = null
        var isSelected: Boolean? = null
        // Bits 0x01 to 0x20 stand for id through isSelected; a bit still set after parsing means
        // that key was absent.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    slug = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    subTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x08.inv()
                }
                4 -> {
                    imageUrls = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    isSelected = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                -1 -> {
                    // Keys outside options have their name and value consumed together, so the
                    // reader stays aligned for the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // When all six keys are present, the low six bits are cleared: -1 and not 0x3F gives
        // -0x40, which is -64. If slug is missing, bit 0x04 stays set, mask is -60, and the
        // defaults branch runs.
        if (mask == -0x40) {
            return Channel(
                id = id,
                title = title,
                slug = slug,
                subTitle = subTitle,
                imageUrls = imageUrls,
                isSelected = isSelected
            )
        } else {
            // Parameter types must match Channel's synthetic constructor exactly: the six fields,
            // then an int mask, then the DefaultConstructorMarker.
            val localConstructor: Constructor<Channel> = constructorRef ?: Channel::class.java.getDeclaredConstructor(
                Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                List::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The trailing null fills the marker slot; the mask tells the constructor which
            // arguments to replace with their declared defaults.
            return localConstructor.newInstance(id, title, slug, subTitle, imageUrls, isSelected, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Channel?) {
        // Refuses null instead of writing JSON null; callers that need null output must wrap this
        // adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.name("series_sub_title")
        nullableStringAdapter.toJson(writer, value_.subTitle)
        writer.name("image_urls")
        nullableListOfStringAdapter.toJson(writer, value_.imageUrls)
        writer.name("is_selected")
        nullableBooleanAdapter.toJson(writer, value_.isSelected)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Channel)"
    }
}
