/*
 * Converts GalleZaBotMessageResponse to and from JSON with Moshi. fromJson streams the object's
 * keys, decodes known ones through delegate adapters, and clears one mask bit per key seen. The
 * mask then chooses between the plain constructor and a cached reflective one that fills in
 * defaults. toJson writes all three keys in a fixed order.
 */
package com.elsator.android.data.model.galleza

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GalleZaBotMessageResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GalleZaBotMessageResponse>() {
    /**
     * The indices 0, 1 and 2 that selectName returns follow this order, and the when branches and
     * the mask bits depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "prompts", "status")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "message",
    )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "prompts",
    )

    /**
     * The constructor is looked up on the first object that is missing a key and reused
     * afterwards. Volatile makes the cached reference visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<GalleZaBotMessageResponse>? = null
    override fun fromJson(reader: JsonReader): GalleZaBotMessageResponse {
        var message: String? = null
        var prompts: List<String>? = null
        var status: String? = null
        // Each cleared bit marks a field that was present in the JSON.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    prompts = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three bits cleared means every key appeared, so no defaults are needed. For example,
        // if only message is present, the mask is 0xfffffffe, which fails this test.
        if (mask == 0xfffffff8.toInt()) {
            return GalleZaBotMessageResponse(
                message = message,
                prompts = prompts,
                status = status,
            )
        } else {
            // Kotlin's default-argument constructor takes the mask as an argument. Any bit still
            // set makes that parameter use its default, which is null here.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GalleZaBotMessageResponse> =
                this.constructorRef ?:
                GalleZaBotMessageResponse::class.java.getDeclaredConstructor(
                    String::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                message,
                prompts,
                status,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GalleZaBotMessageResponse?) {
        // A null value throws rather than writing JSON null. A null property is written by the
        // delegate adapter, and the writer's serializeNulls setting decides whether it is kept or
        // dropped.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        else {
            writer.beginObject()
            writer.name("message")
            nullableStringAdapter.toJson(writer, value_.message)
            writer.name("prompts")
            nullableListOfStringAdapter.toJson(writer, value_.prompts)
            writer.name("status")
            nullableStringAdapter.toJson(writer, value_.status)
            writer.endObject()
        }
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(")
        append("GalleZaBotMessageResponse")
        append(')')
    }
}
