package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import java.lang.reflect.Constructor
import kotlin.reflect.jvm.internal.impl.types.a_2
import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi
import moshi.Types
import moshiutil.Util

@StabilityInferred(parameters = 0)
class ChannelsApiResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelsApiResponse>() {

    /**
     * Indexes 0 to 4 of these JSON names are the branch numbers in fromJson, so order must match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "cta", "select_count", "items")
    private val nullableStringAdapter: JsonAdapter<String?> = a_2.r(moshi, String::class.java, "title", "adapter(...)")
    private val intAdapter: JsonAdapter<Int> = a_2.r(moshi, Int::class.javaPrimitiveType!!, "selectCount", "adapter(...)")
    private val nullableListOfChannelAdapter: JsonAdapter<List<Channel>?> = a_2.s(moshi, Types.newParameterizedType(List::class.java, Channel::class.java), "items", "adapter(...)")
    /**
     * Caches the reflective constructor after first use; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ChannelsApiResponse>? = null

    override fun fromJson(reader: JsonReader): ChannelsApiResponse {
        reader.c()

        var title: String? = null
        var description: String? = null
        var cta: String? = null
        // Only a non-null JSON value can reach the constructor, because a null select_count throws
        // below.
        var selectCount: Int? = 0
        var items: List<Channel>? = null
        // Starts with every bit set; each field read clears its bit, so set bits mark fields
        // absent from the JSON.
        var mask: Int = -1
        while (reader.f()) {
            when (reader.r(options)) {
                -1 -> {
                    reader.t()
                    reader.u()
                }
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x01.inv() // title
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x02.inv() // description
                }
                2 -> {
                    cta = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x04.inv() // cta
                }
                3 -> {
                    selectCount = intAdapter.fromJson(reader)
                    when (selectCount) {
                        null -> throw Util.unexpectedNull("selectCount", "select_count", reader)
                    }
                    mask = mask and 0x08.inv() // selectCount
                }
                4 -> {
                    items = nullableListOfChannelAdapter.fromJson(reader)
                    mask = mask and 0x10.inv() // items
                }
            }
        }
        reader.e()

        // All five low bits cleared (0xFFFFFFE0) means every field was present, so the plain
        // constructor is used. With only title and items, mask is 0xFFFFFFEE.
        return if (mask == 0xFFFFFFE0.toInt()) {
            ChannelsApiResponse(title, description, cta, selectCount!!, items)
        } else {
            // When fields are missing, the defaults constructor receives the mask and fills in
            // defaults for fields whose bits are still set.
            val localConstructor: Constructor<ChannelsApiResponse>? = this.constructorRef
                ?: ChannelsApiResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor!!.newInstance(title, description, cta, selectCount, items, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ChannelsApiResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Always writes all five keys in fixed order, whatever their values.
        writer.c()
        writer.g("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.g("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.g("cta")
        nullableStringAdapter.toJson(writer, value.cta)
        writer.g("select_count")
        intAdapter.toJson(writer, value.selectCount)
        writer.g("items")
        nullableListOfChannelAdapter.toJson(writer, value.items)
        writer.f()
    }

    override fun toString(): String = a_2.h(41, "GeneratedJsonAdapter(ChannelsApiResponse)")
}
