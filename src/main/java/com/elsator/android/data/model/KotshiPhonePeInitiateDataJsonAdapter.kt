/*
 * Reads and writes PhonePeInitiateData as a JSON object with the keys merchantId,
 * merchantTransactionId, instrumentResponse and redirectUrl. The three strings are handled inline.
 * instrumentResponse is passed to a PhonePeInstrument adapter taken from the Moshi instance given
 * to the constructor. fromJson records which keys it saw in a bit mask. It calls the primary
 * constructor when all four appeared, and otherwise calls the Kotlin defaults constructor, which
 * it finds by reflection and caches in defaultConstructor.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPhonePeInitiateDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PhonePeInitiateData>("KotshiJsonAdapter(PhonePeInitiateData)") {
    @Volatile
    private var defaultConstructor: Constructor<PhonePeInitiateData>? = null

    /**
     * Resolved from moshi once, when this adapter is built, and reused for both reading and
     * writing instrumentResponse.
     */
    private val instrumentResponseAdapter: JsonAdapter<PhonePeInstrument?> = moshi.adapter(PhonePeInstrument::class.java, emptySet(), "instrumentResponse")

    /**
     * The position of each name is the index selectName returns and decides which mask bit
     * fromJson clears, so reordering this list means reordering the when branches and bit values
     * too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("merchantId", "merchantTransactionId", "instrumentResponse", "redirectUrl")

    /**
     * Writes all four keys in a fixed order on every call; a null value becomes a JSON null
     * instead of an object.
     */
    override fun toJson(writer: JsonWriter, value: PhonePeInitiateData?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("merchantId")
            writer.value(value.merchantId)
            writer.name("merchantTransactionId")
            writer.value(value.merchantTransactionId)
            writer.name("instrumentResponse")
            instrumentResponseAdapter.toJson(writer, value.instrumentResponse)
            writer.name("redirectUrl")
            writer.value(value.redirectUrl)
            writer.endObject()
        }
    }

    /**
     * A JSON null yields null. Otherwise each known key fills a local and clears its bit, unknown
     * keys are skipped whole, and a repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): PhonePeInitiateData? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            return null
        }
        // One bit per property; a cleared bit means the property was present.
        var mask = -1
        var merchantId: String? = null
        var merchantTransactionId: String? = null
        var instrumentResponse: PhonePeInstrument? = null
        var redirectUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still counts as present: the local stays null but the
                    // bit is cleared, so the property's default is not used.
                    merchantId = if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        null
                    } else {
                        reader.nextString()
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    merchantTransactionId = if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        null
                    } else {
                        reader.nextString()
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    // The nested adapter consumes the whole value, null included, and bit 2 is
                    // cleared whatever it returns.
                    instrumentResponse = instrumentResponseAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    redirectUrl = if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        null
                    } else {
                        reader.nextString()
                    }
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with bits 0 to 3 cleared, meaning all four keys were read. If only redirectUrl
        // is absent, bits 0 to 2 are cleared and mask ends as -8, so the else branch runs.
        return if (mask == -16) {
            PhonePeInitiateData(
                merchantId = merchantId,
                merchantTransactionId = merchantTransactionId,
                instrumentResponse = instrumentResponse,
                redirectUrl = redirectUrl,
            )
        } else {
            // Missing properties take their default values through the synthetic defaults constructor.
            val constructor = defaultConstructor ?: PhonePeInitiateData::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, PhonePeInstrument::class.java, String::class.java,
                Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
            ).also { defaultConstructor = it }
            // Each bit still set in mask tells the defaults constructor to use that parameter's
            // default; the trailing null fills the DefaultConstructorMarker slot.
            constructor.newInstance(merchantId, merchantTransactionId, instrumentResponse, redirectUrl, mask, null)
        }
    }
}
