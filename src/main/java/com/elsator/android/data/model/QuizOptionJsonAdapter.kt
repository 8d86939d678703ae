/*
 * Converts QuizOption objects to and from JSON objects with Moshi, using the key is_correct for
 * isCorrect and the property names for the other four. fromJson clears one mask bit per key it
 * meets. With all five keys present it calls the constructor directly; otherwise it passes the
 * mask to QuizOption's default-argument constructor, found by reflection once and cached, so
 * absent keys take the declared defaults. toJson writes all five keys in one fixed order.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QuizOptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuizOption>() {
    /**
     * The list index equals the when-branch number in fromJson and the bit 1 shl index cleared in
     * the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "slug", "title", "is_correct", "setCorrect"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "id"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "slug"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "isCorrect"
    )

    /**
     * Non-null adapter for setCorrect, the only non-null property of QuizOption.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(), "setCorrect"
    )

    @Volatile
    private var constructorRef: Constructor<QuizOption>? = null

    override fun fromJson(reader: JsonReader): QuizOption {
        var id: Int? = null
        var slug: String? = null
        var title: String? = null
        var isCorrect: Boolean? = null
        // The false is a placeholder. If setCorrect is absent, its bit stays set and the default
        // constructor substitutes the declared default, also false.
        var setCorrect: Boolean? = false
        // A set bit means the key was not seen, matching the meaning of the mask Kotlin's default
        // constructor expects.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped without touching the mask.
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
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    isCorrect = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    setCorrect = booleanAdapter.fromJson(reader)
                    // A JSON null for setCorrect fails with a JsonDataException instead of
                    // yielding a null Boolean.
                    if (setCorrect == null) {
                        throw Util.unexpectedNull(
                            "setCorrect", "setCorrect", reader
                        )
                    }
                    mask = mask and 16.inv()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with bits 1+2+4+8+16 = 31 cleared, meaning all five keys were read.
        if (mask == -32) {
            return QuizOption(
                id = id,
                slug = slug,
                title = title,
                isCorrect = isCorrect,
                setCorrect = setCorrect!!
            )
        }
        // Example: {"title":"A"} gives mask -1 and ~4 = -5, producing title "A", null id, slug and
        // isCorrect, and setCorrect false.
        val constructor: Constructor<QuizOption> = constructorRef ?: run {
            // QuizOption's five parameter types in order, then the Int mask and the
            // default-constructor marker. This must track QuizOption's constructor.
            val ctor = QuizOption::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = ctor
            ctor
        }
        return constructor.newInstance(
            id,
            slug,
            title,
            isCorrect,
            setCorrect,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: QuizOption?) {
        // Null is rejected. A caller that must write a null QuizOption uses nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // isCorrect is written under is_correct so fromJson reads it back from the same key.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("is_correct")
        nullableBooleanAdapter.toJson(writer, value_.isCorrect)
        writer.name("setCorrect")
        booleanAdapter.toJson(writer, value_.setCorrect)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(QuizOption)"
    }
}
