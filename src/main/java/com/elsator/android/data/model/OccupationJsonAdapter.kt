/*
 * Converts Occupation to and from JSON with Moshi under the keys id, title, color and is_selected.
 * fromJson requires id and title, throwing if either is null or absent, and lets color be null.
 * Its bitmask tracks only whether is_selected was read; when it was not, a cached, reflectively
 * found constructor applies that property's default. toJson writes all four keys in a fixed order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OccupationJsonAdapter(moshi: Moshi) : JsonAdapter<Occupation>() {

    /**
     * The indices 0 to 3 here select the branches in fromJson; is_selected, at index 3, matches
     * bit 8 in the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "color", "is_selected")

    /**
     * This adapter returns null for a JSON null, which fromJson turns into an unexpectedNull
     * exception naming the property and its key.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "color")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isSelected")


    @Volatile
    private var constructorRef: Constructor<Occupation>? = null

    @Suppress("Unchecked exception cast")
    override fun fromJson(reader: JsonReader): Occupation {
        // Only isSelected has a default; its bit is cleared once it has been read.
        var mask0 = -1
        var id: String? = null
        var title: String? = null
        var color: Int? = null
        // The initial false only fills the variable; if the key never arrives, the mask makes the
        // constructor use the declared default instead.
        var isSelected: Boolean? = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null fails at once; a missing id is caught only after the object
                    // closes, through missingProperty.
                    id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                2 -> {
                    // color has no mask bit, so an explicit null and an absent key both give null.
                    color = this.nullableIntAdapter.fromJson(reader)
                }
                3 -> {
                    isSelected = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSelected", "is_selected", reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // -9 is -1 with bit 8 cleared, meaning is_selected was present, and isSelected!! cannot
        // fail because that branch never stores null.
        if (mask0 == -9) {
            return Occupation(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                color = color,
                isSelected = isSelected!!,
            )
        } else {
            // isSelected was absent: use the synthetic constructor that applies its default.
            val localConstructor: Constructor<Occupation> = this.constructorRef ?:
                Occupation::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaObjectType, Boolean::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
            // id and title are checked again here, so a missing one throws before the reflective
            // call; mask0 is still -1, and null fills the marker parameter.
            return localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader), title ?: throw Util.missingProperty("title", "title", reader), color, isSelected, mask0, null)
        }
    }

    @Suppress("Unchecked exception cast")
    override fun toJson(writer: JsonWriter, value: Occupation?) {
        // Null is rejected here, so a null Occupation can be handled only by wrapping this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("color")
        this.nullableIntAdapter.toJson(writer, value.color)
        writer.name("is_selected")
        this.booleanAdapter.toJson(writer, value.isSelected)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Occupation)"
    }
}
