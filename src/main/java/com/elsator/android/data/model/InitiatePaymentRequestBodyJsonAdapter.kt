/*
 * Converts InitiatePaymentRequestBody to and from JSON with Moshi, reading and writing each
 * property explicitly. The constructor resolves one delegate adapter per property type, and
 * fromJson and toJson share them. While reading, fromJson records which keys it has seen in a bit
 * mask. If every key was present it calls the normal constructor; otherwise it calls a cached
 * reflective constructor that fills in declared defaults. toJson writes every key in one fixed
 * order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InitiatePaymentRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<InitiatePaymentRequestBody>() {

    /**
     * selectName returns each name's position in this list, so the when branches in fromJson and
     * the bit each branch clears depend on this order. A new key must be appended here and given a
     * matching branch and bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("elsator_order_id",
        "payment_gateway", "deal_price", "target_app", "phonepe_version_code", "is_autopay",
        "payment_method", "alternate_billing_transaction_token", "disable_autopay", "payment_app",
        "vpa")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "elsatorOrderId")

    /**
     * Shared by all six String properties; the label names only paymentGateway.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "paymentGateway")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "dealPrice")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "phonePeVersionCode")

    /**
     * Used only for isAutoPay. fromJson still checks its result for null and reports it by
     * property and key name.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isAutoPay")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "disableAutopay")

    /**
     * Filled by the first fromJson call that needs defaults. If two threads race, both look up the
     * same constructor and store equal values.
     */
    @Volatile
    private var constructorRef: Constructor<InitiatePaymentRequestBody>? = null

    override fun fromJson(reader: JsonReader): InitiatePaymentRequestBody {
        var elsatorOrderId: Int? = null
        var paymentGateway: String? = null
        var dealPrice: Double? = null
        var targetApp: String? = null
        var phonePeVersionCode: Long? = null
        // Starts as false, not null, so a missing is_autopay still hands the defaults constructor
        // a value. Its unset mask bit then makes the constructor use the declared default.
        var isAutoPay: Boolean? = false
        var paymentMethod: String? = null
        var externalTransactionToken: String? = null
        var disableAutopay: Boolean? = null
        var paymentApp: String? = null
        var vpa: String? = null
        // All bits start set, and the key at index n clears bit n. Any bit still set at the end
        // marks a property whose default the constructor must apply.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed and ignored, so extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    elsatorOrderId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    paymentGateway = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    dealPrice = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    targetApp = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    phonePeVersionCode = nullableLongAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    isAutoPay = booleanAdapter.fromJson(reader)
                    // An explicit JSON null for is_autopay throws here. A missing key instead
                    // falls through to the default.
                    if (isAutoPay == null) {
                        throw Util.unexpectedNull("isAutoPay", "is_autopay", reader)
                    }
                    mask = mask and 32.inv()
                }
                6 -> {
                    paymentMethod = nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    externalTransactionToken = nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    disableAutopay = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    paymentApp = nullableStringAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    vpa = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }
            }
        }
        reader.endObject()
        // When all eleven keys are read, the low eleven bits are cleared, giving 0xFFFFF800. For
        // example, if only vpa is missing, bit 1024 stays set, the mask is 0xFFFFFC00, and the
        // defaults path runs. A repeated key keeps its last value and clears the same bit again.
        if (mask == 0xFFFFF800.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return InitiatePaymentRequestBody(elsatorOrderId, paymentGateway, dealPrice, targetApp,
                phonePeVersionCode, isAutoPay!!, paymentMethod, externalTransactionToken,
                disableAutopay, paymentApp, vpa)
        }
        // Some properties were absent: use the synthetic defaults constructor with the bit mask
        val localConstructor: Constructor<InitiatePaymentRequestBody> = this.constructorRef ?:
                InitiatePaymentRequestBody::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    String::class.java, Double::class.javaObjectType, String::class.java,
                    Long::class.javaObjectType, Boolean::class.java, String::class.java,
                    String::class.java, Boolean::class.javaObjectType, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
        // The mask tells the constructor which arguments to replace with declared defaults, and
        // the trailing null fills the marker parameter.
        return localConstructor.newInstance(elsatorOrderId, paymentGateway, dealPrice, targetApp,
            phonePeVersionCode, isAutoPay, paymentMethod, externalTransactionToken, disableAutopay,
            paymentApp, vpa, mask, null)
    }

    /**
     * Writes each key before its value, in options order. A null property is passed to its
     * adapter, and the writer's null setting decides whether that key appears in the output.
     */
    override fun toJson(writer: JsonWriter, value_: InitiatePaymentRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("elsator_order_id")
        nullableIntAdapter.toJson(writer, value_.elsatorOrderId)
        writer.name("payment_gateway")
        nullableStringAdapter.toJson(writer, value_.paymentGateway)
        writer.name("deal_price")
        nullableDoubleAdapter.toJson(writer, value_.dealPrice)
        writer.name("target_app")
        nullableStringAdapter.toJson(writer, value_.targetApp)
        writer.name("phonepe_version_code")
        nullableLongAdapter.toJson(writer, value_.phonePeVersionCode)
        writer.name("is_autopay")
        booleanAdapter.toJson(writer, value_.isAutoPay)
        writer.name("payment_method")
        nullableStringAdapter.toJson(writer, value_.paymentMethod)
        writer.name("alternate_billing_transaction_token")
        nullableStringAdapter.toJson(writer, value_.externalTransactionToken)
        writer.name("disable_autopay")
        nullableBooleanAdapter.toJson(writer, value_.disableAutopay)
        writer.name("payment_app")
        nullableStringAdapter.toJson(writer, value_.paymentApp)
        writer.name("vpa")
        nullableStringAdapter.toJson(writer, value_.vpa)
        writer.endObject()
    }

    /**
     * Fixed label shown when the adapter is printed or logged.
     */
    override fun toString(): String = buildString(48) { append("GeneratedJsonAdapter(").append("InitiatePaymentRequestBody").append(')') }
}
