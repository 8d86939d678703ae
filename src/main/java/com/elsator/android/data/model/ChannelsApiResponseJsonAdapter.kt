/*
 * Reads a JSON object with the keys title, description, cta, select_count and items into a
 * ChannelsApiResponse, and writes one back under the same keys. fromJson reads each known key with
 * its value adapter and clears one mask bit per key seen. When all five keys are present it calls
 * the primary constructor. Otherwise it calls the Kotlin default-arguments constructor, found by
 * reflection and cached, so that missing fields take their declared defaults.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class ChannelsApiResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelsApiResponse>() {

    /**
     * The order of the keys here sets the indexes selectName returns, from 0 for title to 4 for
     * items.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "cta", "select_count", "items")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "selectCount")
    private val nullableListOfChannelAdapter: JsonAdapter<List<Channel>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Channel::class.java), emptySet(), "items")
    /**
     * Holds the reflected constructor after its first lookup, so later partial objects skip that
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ChannelsApiResponse>? = null

    override fun fromJson(reader: JsonReader): ChannelsApiResponse {
        reader.beginObject()

        var title: String? = null
        var description: String? = null
        var cta: String? = null
        // The 0 only gives the variable a value; if select_count is absent, its mask bit stays set
        // and the constructor default applies instead.
        var selectCount: Int? = 0
        var items: List<Channel>? = null
        // All bits start set, and bits 0x01 to 0x10 are cleared as title, description, cta,
        // select_count and items are read.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields in the payload
                    // do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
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
                        // An explicit JSON null for select_count fails here because selectCount is
                        // a non-null Int in the model.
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
        reader.endObject()

        // Only when all five low bits are cleared, taking -1 to 0xFFFFFFE0, is every argument
        // known. If only title and items arrived, the mask is 0xFFFFFFEE and the reflective path
        // runs.
        return if (mask == 0xFFFFFFE0.toInt()) {
            ChannelsApiResponse(title, description, cta, selectCount!!, items)
        } else {
            val localConstructor: Constructor<ChannelsApiResponse>? = this.constructorRef
                ?: ChannelsApiResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Set mask bits tell the constructor which parameters to replace with defaults, and
            // the trailing null fills the marker parameter.
            localConstructor!!.newInstance(title, description, cta, selectCount, items, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ChannelsApiResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("cta")
        nullableStringAdapter.toJson(writer, value.cta)
        writer.name("select_count")
        intAdapter.toJson(writer, value.selectCount)
        writer.name("items")
        nullableListOfChannelAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChannelsApiResponse)"
}
