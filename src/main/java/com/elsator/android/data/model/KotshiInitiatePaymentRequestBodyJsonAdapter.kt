/*
 * Converts InitiatePaymentRequestBody to and from a JSON object with nine snake_case keys, using
 * Moshi's streaming reader and writer. toJson writes the keys in a fixed order. fromJson reads the
 * keys in any order and skips keys it does not know. Each key it recognises clears one bit in an
 * Int mask. If all nine keys were present, it calls the constructor directly. Otherwise it calls
 * the Kotlin default-argument constructor through reflection and passes the mask, so properties
 * that were not seen take their declared defaults.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

/**
 * The string passed to NamedJsonAdapter is the adapter's name, which is what its toString reports.
 */
class KotshiInitiatePaymentRequestBodyJsonAdapter : NamedJsonAdapter<InitiatePaymentRequestBody>(
        "KotshiJsonAdapter(InitiatePaymentRequestBody)") {

    /**
     * This stays null until the first decode that is missing a key, and is reused after that. Two
     * threads that race on the first lookup each find and store an equivalent constructor.
     */
    @Volatile
    private var defaultConstructor: Constructor<InitiatePaymentRequestBody>? = null

    /**
     * selectName returns an index into this list, so this order must match the when branches in
     * fromJson. Index n owns bit 1 shl n in the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("elsator_order_id", "payment_gateway", "deal_price",
            "target_app", "phonepe_version_code", "is_autopay", "payment_method",
            "alternate_billing_transaction_token", "disable_autopay")

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: InitiatePaymentRequestBody?) {
        // A null body is written as JSON null, and fromJson turns JSON null back into null.
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        // Null properties are still passed to the writer. When serializeNulls is off, which is
        // Moshi's default, the writer drops both the name and the null, so the key does not appear
        // in the output.
        writer.name("elsator_order_id")
        writer.value(value.elsatorOrderId)
        writer.name("payment_gateway")
        writer.value(value.paymentGateway)
        writer.name("deal_price")
        writer.value(value.dealPrice)
        writer.name("target_app")
        writer.value(value.targetApp)
        writer.name("phonepe_version_code")
        writer.value(value.phonePeVersionCode)
        writer.name("is_autopay")
        writer.value(value.isAutoPay)
        writer.name("payment_method")
        writer.value(value.paymentMethod)
        writer.name("alternate_billing_transaction_token")
        writer.value(value.externalTransactionToken)
        writer.name("disable_autopay")
        writer.value(value.disableAutopay)
        writer.endObject()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): InitiatePaymentRequestBody? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Unit>()
            return null
        }
        reader.beginObject()
        // A cleared bit marks a property seen in the JSON; properties whose bit stays set get their default value.
        var mask = -1
        // The holders start as null, or false for isAutoPay. These starting values reach the
        // object only for keys whose bit has been cleared.
        var result_elsatorOrderId: Int? = null
        var result_paymentGateway: String? = null
        var result_dealPrice: Double? = null
        var result_targetApp: String? = null
        var result_phonePeVersionCode: Long? = null
        var result_isAutoPay = false
        var result_paymentMethod: String? = null
        var result_externalTransactionToken: String? = null
        var result_disableAutopay: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is consumed but still clears the bit, so the property
                    // becomes null instead of its default. A value of the wrong type makes nextInt
                    // throw instead of being skipped.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        result_elsatorOrderId = reader.nextInt()
                    }
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        result_paymentGateway = reader.nextString()
                    }
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        result_dealPrice = reader.nextDouble()
                    }
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        result_targetApp = reader.nextString()
                    }
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        result_phonePeVersionCode = reader.nextLong()
                    }
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // isAutoPay cannot hold null, so a JSON null leaves bit 5 set and the
                        // property keeps its default. Only true or false clears the bit.
                        result_isAutoPay = reader.nextBoolean()
                        mask = mask and 0x00000020.inv()
                    }
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        result_paymentMethod = reader.nextString()
                    }
                    mask = mask and 0x00000040.inv()
                }
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        result_externalTransactionToken = reader.nextString()
                    }
                    mask = mask and 0x00000080.inv()
                }
                8 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        result_disableAutopay = reader.nextBoolean()
                    }
                    mask = mask and 0x00000100.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -512 has every bit set except the low nine, meaning all nine keys were seen. For
        // example, a body with only elsator_order_id and deal_price gives -1 and not 1 and not 4 =
        // -6, which takes the reflective path.
        val result = if (mask == -512) {
            InitiatePaymentRequestBody(
                    elsatorOrderId = result_elsatorOrderId,
                    paymentGateway = result_paymentGateway,
                    dealPrice = result_dealPrice,
                    targetApp = result_targetApp,
                    phonePeVersionCode = result_phonePeVersionCode,
                    isAutoPay = result_isAutoPay,
                    paymentMethod = result_paymentMethod,
                    externalTransactionToken = result_externalTransactionToken,
                    disableAutopay = result_disableAutopay
            )
        } else {
            // The synthetic constructor takes eleven property parameters, two of them Strings this
            // adapter never reads, followed by the Int mask and a marker. If this list differs
            // from the class, getDeclaredConstructor throws.
            val constructor = this.defaultConstructor ?: InitiatePaymentRequestBody::class.java
                    .getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
                            Double::class.javaObjectType, String::class.java, Long::class.javaObjectType,
                            Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                            Boolean::class.javaObjectType, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                    .also { this.defaultConstructor = it }
            // The two unread properties are passed null. Their bits, 9 and 10, are never cleared,
            // so they always get their defaults. The last null fills the marker slot.
            constructor.newInstance(
                    result_elsatorOrderId,
                    result_paymentGateway,
                    result_dealPrice,
                    result_targetApp,
                    result_phonePeVersionCode,
                    result_isAutoPay,
                    result_paymentMethod,
                    result_externalTransactionToken,
                    result_disableAutopay,
                    null,
                    null,
                    mask,
                    null
            )
        }
        return result
    }
}
