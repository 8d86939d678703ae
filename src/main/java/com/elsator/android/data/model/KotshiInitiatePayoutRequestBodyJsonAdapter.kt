/*
 * Converts InitiatePayoutRequestBody, which holds two String properties, to and from a JSON object
 * with the keys amount and id. fromJson clears a mask bit for each key it finds and skips unknown
 * keys. If both keys are present, it calls the constructor directly. Otherwise it calls the
 * default-argument constructor, which is looked up by reflection once and cached, so a missing
 * property takes its default.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiInitiatePayoutRequestBodyJsonAdapter : NamedJsonAdapter<InitiatePayoutRequestBody>(
        "KotshiJsonAdapter(InitiatePayoutRequestBody)") {

    @Volatile
    private var defaultConstructor: Constructor<InitiatePayoutRequestBody>? = null

    /**
     * amount is index 0 and owns bit 1, and id is index 1 and owns bit 2, matching the when
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "id")

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: InitiatePayoutRequestBody?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("amount")
        // amount is written as a JSON string, not a number, because the property is a String.
        writer.value(value.amount)
        writer.name("id")
        writer.value(value.id)
        writer.endObject()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): InitiatePayoutRequestBody? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Unit>()
            return null
        }
        reader.beginObject()
        // A cleared bit marks a property seen in the JSON; properties whose bit stays set get their default value.
        var mask = -1
        var result_amount: String? = null
        var result_id: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // JSON null clears the bit, so amount becomes null rather than its default.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextString also accepts a JSON number and returns its text, so an amount
                        // such as 12.5 reads as "12.5".
                        result_amount = reader.nextString()
                    }
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        result_id = reader.nextString()
                    }
                    mask = mask and 0x00000002.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means both bits are cleared. If only id is sent, mask is -1 and not 2 = -3, and the
        // reflective path gives amount its default.
        val result = if (mask == -4) {
            InitiatePayoutRequestBody(
                    amount = result_amount,
                    id = result_id
            )
        } else {
            // The parameters are the two Strings, the Int mask and the marker.
            val constructor = this.defaultConstructor ?: InitiatePayoutRequestBody::class.java
                    .getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            DefaultConstructorMarker::class.java)
                    .also { this.defaultConstructor = it }
            constructor.newInstance(result_amount, result_id, mask, null)
        }
        return result
    }
}
