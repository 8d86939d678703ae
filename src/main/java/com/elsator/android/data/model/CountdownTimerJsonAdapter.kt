/*
 * Converts CountdownTimer to and from a JSON object with six snake_case keys, using Moshi.
 * fromJson reads the keys in any order and records which ones appeared in a bit mask. When all six
 * are present it builds the object directly. Otherwise it calls Kotlin's default-argument
 * constructor through reflection, so the missing properties get their declared defaults. That
 * constructor is looked up once and cached in constructorRef, and toJson always writes the same
 * six keys in a fixed order.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

public class CountdownTimerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CountdownTimer>() {
    /**
     * Key order matters: selectName returns the index into this list, and the when branches in
     * fromJson are numbered to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "countdown_timer",
	        "show_timer_changes", "enable_refresh_on_timer_end", "last_n_minutes")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showTimerChanges")

    /**
     * Primitive adapter, used only for lastNMinutes, the one property read as a non-null Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "lastNMinutes")

    /**
     * Filled in on the first object that lacks some key. Concurrent readers may each look the
     * constructor up, but every lookup yields the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CountdownTimer>? = null

    override fun fromJson(reader: JsonReader): CountdownTimer {
        var result1: Int? = null
        var result2: String? = null
        var result3: String? = null
        var result4: Boolean? = null
        var result5: Boolean? = null
        // Placeholder only: when last_n_minutes is absent, bit 0x20 stays set and the default
        // constructor ignores this 0.
        var result6 = 0
        // All bits start set, and each key that is read clears its own bit, so a bit still set
        // means "use the default".
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result1 = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    result2 = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    result3 = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    result4 = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x08.inv()
                }
                4 -> {
                    result5 = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    // A JSON null here is rejected with an error that names both lastNMinutes and
                    // last_n_minutes.
                    result6 = intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("lastNMinutes",
                            "last_n_minutes", reader)
                    mask = mask and 0x20.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFC0 is -1 with the low six bits cleared, meaning every key was present. Example:
        // {"id":1,"title":"a"} leaves the mask at 0xFFFFFFFC, so the reflective path runs and the
        // other four properties take their defaults.
        return if (mask == 0xFFFFFFC0.toInt()) {
            CountdownTimer(
                id = result1,
                title = result2,
                countdownTimer = result3,
                showTimerChanges = result4,
                enableRefreshOnTimerEnd = result5,
                lastNMinutes = result6,
            )
        } else {
            val localConstructor: Constructor<CountdownTimer> = this.constructorRef ?:
                    CountdownTimer::class.java.getDeclaredConstructor(java.lang.Integer::class.java,
                    String::class.java, String::class.java, java.lang.Boolean::class.java,
                    java.lang.Boolean::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
			// Arguments follow the looked-up signature: the six values, then the mask telling
			// Kotlin which ones to replace with defaults, then null for the marker parameter.
			localConstructor.newInstance(
                result1,
                result2,
                result3,
                result4,
                result5,
                result6,
                mask,
				null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CountdownTimer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("countdown_timer")
        nullableStringAdapter.toJson(writer, value_.countdownTimer)
        writer.name("show_timer_changes")
        nullableBooleanAdapter.toJson(writer, value_.showTimerChanges)
        writer.name("enable_refresh_on_timer_end")
        nullableBooleanAdapter.toJson(writer, value_.enableRefreshOnTimerEnd)
        writer.name("last_n_minutes")
        intAdapter.toJson(writer, value_.lastNMinutes)
        writer.endObject()
    }

    /**
     * Capacity 36 is the exact length: 21 for the prefix, 14 for the name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("CountdownTimer").append(')')
    }
}
