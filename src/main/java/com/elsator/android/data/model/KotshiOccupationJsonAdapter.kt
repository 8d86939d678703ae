/*
 * Converts between JSON objects and Occupation values for Moshi, requiring "id" and "title".
 * fromJson collects four keys and throws JsonDataException naming every required key that is null
 * or absent. Only "isSelected" has a mask bit, so the primary constructor is used when it arrived
 * as a non-null boolean. Otherwise a cached, reflectively found defaults constructor supplies its
 * default.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import com.squareup.moshi.JsonDataException
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token

internal class KotshiOccupationJsonAdapter : NamedJsonAdapter<Occupation>("KotshiJsonAdapter(Occupation)") {
    @Volatile
    private var defaultConstructor: Constructor<Occupation>? = null
    /**
     * The positions here are what selectName returns, so the bit constant used for "isSelected",
     * 0xfffffff7, corresponds to position 3.
     */
    private val options = Options.of(
        "id",
        "title",
        "color",
        "isSelected"
    )

    override fun fromJson(reader: JsonReader): Occupation? {
        if (reader.peek() == Token.NULL) {
            reader.nextNull<Occupation>()
            return null
        }

        // This builder collects the name of each missing required key, so a single exception can
        // report both "id" and "title".
        var missingProperty: StringBuilder? = null
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var color: Int? = null
        var isSelected = false
        var mask = 0xffffffff.toInt()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is skipped with continue, so id and title stay null and
                    // later count as missing, and color simply stays null.
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    id = reader.nextString()
                }
                1 -> {
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    title = reader.nextString()
                }
                2 -> {
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    color = reader.nextInt()
                }
                3 -> {
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    isSelected = reader.nextBoolean()
                    // This is the only bit ever cleared, so the mask ends as either 0xfffffff7 or
                    // 0xffffffff.
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null value and an absent key are treated alike here. The thrown message ends with the
        // reader's path so the failing location can be found.
        if (id == null) {
            missingProperty = missingProperty.appendNullableError("id", "id")
        }
        if (title == null) {
            missingProperty = missingProperty.appendNullableError("title", "title")
        }
        if (missingProperty != null) {
            throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(')').toString())
        }
        // Every defaulted property was read, so the primary constructor can be used
        if (mask == 0xfffffff7.toInt()) {
            // The !! calls cannot fail because the checks above have already thrown when either
            // value is null.
            return Occupation(
                id!!,
                title!!,
                color,
                isSelected
            )
        }

        // The synthetic constructor applies defaults for the bits still set in mask
        val localConstructor = this.defaultConstructor ?: Occupation::class.java.getDeclaredConstructor(
            java.lang.String::class.java,
            java.lang.String::class.java,
            java.lang.Integer::class.java,
            java.lang.Boolean.TYPE,
            Integer.TYPE,
            DefaultConstructorMarker::class.java
        ).apply {
            this@KotshiOccupationJsonAdapter.defaultConstructor = this
        }!!
        // Example: {"id":"a","title":"b"} leaves the mask at 0xffffffff, so this call receives
        // isSelected false, the mask and a null marker, and the declared default for isSelected is
        // used.
        return localConstructor.newInstance(
            id,
            title,
            color,
            isSelected,
            mask,
            null
        )
    }

    /**
     * This writes the four keys in the options order so the output can be read back by fromJson.
     */
    override fun toJson(writer: JsonWriter, value: Occupation?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("id")
        writer.value(value.id)
        writer.name("title")
        writer.value(value.title)
        writer.name("color")
        writer.value(value.color)
        writer.name("isSelected")
        writer.value(value.isSelected)
        writer.endObject()
    }
}
