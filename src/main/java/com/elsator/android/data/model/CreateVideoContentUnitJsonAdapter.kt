/*
 * Converts CreateVideoContentUnit to and from a JSON object with Moshi, mapping snake_case keys
 * such as duration_s onto its properties while isLocalFile keeps its camelCase key. fromJson
 * stores each recognized value in a local and clears that field's bit in a mask. If all nine keys
 * appeared, it builds the result with the plain constructor. Otherwise it uses the synthetic
 * defaults constructor, which it finds once by reflection and caches in constructorRef.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateVideoContentUnitJsonAdapter(moshi: Moshi) : JsonAdapter<CreateVideoContentUnit>() {

    /**
     * selectName returns a key's index in this list. That index is the branch taken in fromJson
     * and the mask bit (1 shl index) it clears, so isLocalFile at index 8 owns bit 256.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "slug", "duration_s",
        "title", "image", "activity_type_id", "activity_title", "media_extension", "isLocalFile")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "slug")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "duration")

    /**
     * This adapter is non-nullable, so a JSON null for isLocalFile is rejected through
     * Util.unexpectedNull rather than stored.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "isLocalFile")

    @Volatile
    private var constructorRef: Constructor<CreateVideoContentUnit>? = null

    override fun fromJson(reader: JsonReader): CreateVideoContentUnit {
        var id: Int? = null
        var slug: String? = null
        var duration: Long? = null
        var title: String? = null
        var image: String? = null
        var activityTypeId: Int? = null
        var activityTitle: String? = null
        var mediaExtension: String? = null
        // Starts as false so the reflective call can fill the primitive boolean slot when the key
        // is absent; the bit still set in the mask makes the constructor apply its own default
        // instead.
        var isLocalFile: Boolean? = false
        // All bits start set; any bit still set among the low nine after the loop marks an absent
        // key.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    slug = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    duration = nullableLongAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    activityTypeId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    activityTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }

                7 -> {
                    mediaExtension = nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }

                8 -> {
                    isLocalFile = booleanAdapter.fromJson(reader)
                    if (isLocalFile == null) {
                        throw Util.unexpectedNull("isLocalFile", "isLocalFile", reader)
                    }
                    mask = mask and 256.inv()
                }
            }
        }
        reader.endObject()
        // -512 is ~511, meaning bits 0 to 8 were all cleared and every key was present. A body
        // with only id and title leaves -1 and ~1 and ~8 = -10, so it takes the reflective path.
        if (mask == -512) {
            // All parameters with default values are present, use the fast path.
            return CreateVideoContentUnit(
                id,
                slug,
                duration,
                title,
                image,
                activityTypeId,
                activityTitle,
                mediaExtension,
                isLocalFile as Boolean,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CreateVideoContentUnit> = constructorRef
                ?: CreateVideoContentUnit::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    String::class.java,
                    Long::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // Passes the values in property order, then the mask, then null for the marker
            // parameter. With mask -10, the seven properties still flagged take their declared
            // defaults.
            return localConstructor.newInstance(
                id,
                slug,
                duration,
                title,
                image,
                activityTypeId,
                activityTitle,
                mediaExtension,
                isLocalFile,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CreateVideoContentUnit?) {
        if (value_ == null) {
            // A null object is not written as JSON null; the message points callers to nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.name("duration_s")
        nullableLongAdapter.toJson(writer, value_.duration)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("activity_type_id")
        nullableIntAdapter.toJson(writer, value_.activityTypeId)
        writer.name("activity_title")
        nullableStringAdapter.toJson(writer, value_.activityTitle)
        writer.name("media_extension")
        nullableStringAdapter.toJson(writer, value_.mediaExtension)
        writer.name("isLocalFile")
        booleanAdapter.toJson(writer, value_.isLocalFile)
        writer.endObject()
    }

    /**
     * 44 is the exact length of the result: 21 prefix characters, 22 for the class name and one
     * closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("CreateVideoContentUnit").append(')')
    }
}
