/*
 * Reads and writes UserAge as a JSON object with the keys checkbox_text, is_adult and
 * is_default_checked, which map to title, isAdult and isChecked. A string adapter handles the
 * label, and one shared Boolean adapter handles both flags. fromJson records in a bit mask which
 * keys it saw and picks a constructor from that mask. toJson writes all three keys in a fixed
 * order and rejects a null value, so nullable use needs nullSafe.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserAgeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserAge>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("checkbox_text", "is_adult", "is_default_checked")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "title"
    )

    /**
     * Uses the boxed Boolean type to match the nullable properties; this one adapter serves both
     * flag fields.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "isAdult"
    )

    @Volatile
    private var constructorRef: Constructor<UserAge>? = null

    override fun fromJson(reader: JsonReader): UserAge {
        var title: String? = null
        var isAdult: Boolean? = null
        var isChecked: Boolean? = null
        // Bits 0, 1 and 2 stand for title, isAdult and isChecked, and each bit is cleared when its
        // key is read.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    isAdult = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    isChecked = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means all three low bits are cleared, so every key was present and the plain
        // constructor is enough.
        if (mask0 == 0xfffffff8.toInt()) {
            return UserAge(
                title = title,
                isAdult = isAdult,
                isChecked = isChecked
            )
        } else {
            // Otherwise the constructor that takes a defaults mask is looked up once and cached.
            // For example, with only is_adult present, mask0 is 0xfffffffd, and bits 0 and 2 tell
            // it to default title and isChecked to null.
            val localConstructor: Constructor<UserAge> = this.constructorRef ?:
                UserAge::class.java.getDeclaredConstructor(String::class.java,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(title, isAdult, isChecked, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserAge?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("checkbox_text")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.name("is_adult")
        this.nullableBooleanAdapter.toJson(writer, value_.isAdult)
        writer.name("is_default_checked")
        this.nullableBooleanAdapter.toJson(writer, value_.isChecked)
        writer.endObject()
    }

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("UserAge").append(')') }}
