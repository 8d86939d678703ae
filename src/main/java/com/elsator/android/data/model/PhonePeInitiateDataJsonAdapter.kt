/*
 * Converts PhonePeInitiateData to and from a JSON object with Moshi. One nullable String adapter
 * serves the three string fields, and one nullable instrument adapter serves both instrument keys.
 * Reading clears one bit per key seen and uses that mask to choose between the plain constructor
 * and a defaults constructor found by reflection. Writing always emits all five names in a fixed
 * order.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PhonePeInitiateDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PhonePeInitiateData>() {

    /**
     * Both spellings of the instrument key are listed, so each lands in its own field instead of
     * being skipped; the position of each name in the list equals its case number below.
     */
    private val options = JsonReader.Options.of(
        "merchant_id",
        "merchant_transaction_id",
        "instrument_response",
        "instrumentResponse",
        "redirect_url"
    )

    private val nullableStringAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "merchantId")

    private val nullablePhonePeInstrumentAdapter =
        moshi.adapter<PhonePeInstrument?>(PhonePeInstrument::class.java, emptySet(), "instrumentResponse")

    @Volatile
    private var constructorRef: Constructor<PhonePeInitiateData>? = null

    override fun fromJson(reader: JsonReader): PhonePeInitiateData {
        var merchantId: String? = null
        var merchantTransactionId: String? = null
        var instrumentResponse: PhonePeInstrument? = null
        var instrumentResponseV2: PhonePeInstrument? = null
        var redirectUrl: String? = null
        // Bits 1, 2, 4, 8 and 16 stand for the five keys in option order; a present key clears its
        // bit even when its value is null.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    merchantId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    merchantTransactionId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    instrumentResponse = nullablePhonePeInstrumentAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    instrumentResponseV2 = nullablePhonePeInstrumentAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    redirectUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                -1 -> {
                    // Unknown names, which selectName reports as -1, are dropped together with
                    // their whole value, including nested objects.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // When all five keys are present, the mask is -1 and not 31, which is -32.
        if (mask == -32) {
            return PhonePeInitiateData(
                merchantId,
                merchantTransactionId,
                instrumentResponse,
                instrumentResponseV2,
                redirectUrl
            )
        }

        // Looked up once and cached. The trailing Int is the mask, and the marker type
        // distinguishes Kotlin's synthetic defaults constructor from the declared ones.
        val ctor = constructorRef ?: PhonePeInitiateData::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            PhonePeInstrument::class.java,
            PhonePeInstrument::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // Example: if only merchant_id and instrumentResponse are present, the mask is -10. The
        // bits still set make merchantTransactionId, instrumentResponse and redirectUrl take their
        // null defaults.
        return ctor.newInstance(
            merchantId,
            merchantTransactionId,
            instrumentResponse,
            instrumentResponseV2,
            redirectUrl,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: PhonePeInitiateData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("merchant_id")
        nullableStringAdapter.toJson(writer, value_.merchantId)

        writer.name("merchant_transaction_id")
        nullableStringAdapter.toJson(writer, value_.merchantTransactionId)

        // The name is written even when the instrument is null; whether a null pair appears in the
        // output depends on the writer's serializeNulls setting.
        writer.name("instrument_response")
        nullablePhonePeInstrumentAdapter.toJson(writer, value_.instrumentResponse)

        writer.name("instrumentResponse")
        nullablePhonePeInstrumentAdapter.toJson(writer, value_.instrumentResponseV2)

        writer.name("redirect_url")
        nullableStringAdapter.toJson(writer, value_.redirectUrl)

        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PhonePeInitiateData").append(')')
    }
}
