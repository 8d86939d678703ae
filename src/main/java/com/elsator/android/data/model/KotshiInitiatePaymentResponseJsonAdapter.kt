/*
 * Converts InitiatePaymentResponse to and from a JSON object with thirteen snake_case keys. It
 * reads most values directly with the streaming reader. sdk_payload and data are instead handed to
 * delegate adapters, which are fetched from Moshi once when the adapter is built. fromJson clears
 * one mask bit for each recognised key and skips unknown keys. If all thirteen keys were seen, it
 * calls the constructor directly. Otherwise it uses the reflected default-argument constructor,
 * which is cached in a volatile field, so that keys that were not seen get their defaults.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

/**
 * moshi is used only in the field initialisers below, to get the two delegate adapters. No Moshi
 * reference is kept after construction.
 */
class KotshiInitiatePaymentResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<InitiatePaymentResponse>("KotshiJsonAdapter(InitiatePaymentResponse)") {

    /**
     * This is filled on the first decode that is missing a key, then reused. Racing threads store
     * equivalent constructors.
     */
    @Volatile
    private var defaultConstructor: Constructor<InitiatePaymentResponse>? = null

    /**
     * The list index equals the when branch number in fromJson, and index n owns mask bit 1 shl n.
     * Reordering these names without reordering the branches would route values to the wrong
     * properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("razorpay_order_id", "elsator_payment_id",
            "elsator_payment_status", "elsator_order_id", "razorpay_options",
            "google_play_product_id", "message", "sdk_payload", "renew", "data",
            "recurring", "razorpay_customer_id", "razorpay_subscription_id")

    /**
     * Moshi's adapter for Any decodes JSON into maps, lists, strings, doubles, booleans or null.
     * This lets sdk_payload hold any shape. The last argument names the property in Moshi's error
     * messages.
     */
    private val sdkPayloadAdapter = moshi.adapter<Any?>(Any::class.java, emptySet(), "sdkPayload")

    /**
     * PhonePeInitiateData is decoded by whatever adapter Moshi has registered for that type. It is
     * resolved once here, not on every call.
     */
    private val dataAdapter = moshi.adapter<PhonePeInitiateData?>(PhonePeInitiateData::class.java, emptySet(), "data")

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: InitiatePaymentResponse?) {
        // A null response is written as JSON null, and JSON null reads back as null.
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("razorpay_order_id")
        writer.value(value.razorpayOrderId)
        writer.name("elsator_payment_id")
        writer.value(value.elsatorPaymentId)
        writer.name("elsator_payment_status")
        writer.value(value.elsatorPaymentStatus)
        writer.name("elsator_order_id")
        writer.value(value.elsatorOrderId)
        writer.name("razorpay_options")
        writer.value(value.razorpayOptions)
        writer.name("google_play_product_id")
        writer.value(value.googlePlayProductId)
        writer.name("message")
        writer.value(value.message)
        writer.name("sdk_payload")
        // The payload is passed through the delegate so it can write nested objects or arrays,
        // which the scalar value overloads cannot do.
        sdkPayloadAdapter.toJson(writer, value.sdkPayload)
        writer.name("renew")
        writer.value(value.renew)
        writer.name("data")
        // How data is written is up to the delegate adapter. The name has already been emitted, so
        // the delegate must write exactly one value.
        dataAdapter.toJson(writer, value.data)
        writer.name("recurring")
        writer.value(value.recurring)
        writer.name("razorpay_customer_id")
        writer.value(value.razorPayCustomerId)
        writer.name("razorpay_subscription_id")
        writer.value(value.subscriptionId)
        writer.endObject()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): InitiatePaymentResponse? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Unit>()
            return null
        }
        // beginObject throws if the body is not a JSON object, for example an array.
        reader.beginObject()
        // A cleared bit marks a property seen in the JSON; properties whose bit stays set get their default value.
        var mask = -1
        var result_razorpayOrderId: String? = null
        var result_elsatorPaymentId: Int? = null
        var result_elsatorPaymentStatus: String? = null
        var result_elsatorOrderId: Int? = null
        var result_razorpayOptions: String? = null
        var result_googlePlayProductId: String? = null
        var result_message: String? = null
        var result_sdkPayload: Any? = null
        var result_renew: Boolean? = null
        var result_data: PhonePeInitiateData? = null
        var result_recurring: String? = null
        var result_razorPayCustomerId: String? = null
        var result_subscriptionId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is skipped but the bit is still cleared, so the property ends up
                    // null rather than taking its default.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        result_razorpayOrderId = reader.nextString()
                    }
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        result_elsatorPaymentId = reader.nextInt()
                    }
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        result_elsatorPaymentStatus = reader.nextString()
                    }
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        result_elsatorOrderId = reader.nextInt()
                    }
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        result_razorpayOptions = reader.nextString()
                    }
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        result_googlePlayProductId = reader.nextString()
                    }
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        result_message = reader.nextString()
                    }
                    mask = mask and 0x00000040.inv()
                }
                7 -> {
                    // Unlike the other branches, this one does not check for null first. The
                    // delegate reads whatever value is there, including null, and the bit is
                    // cleared whatever it returns.
                    result_sdkPayload = sdkPayloadAdapter.fromJson(reader)
                    mask = mask and 0x00000080.inv()
                }
                8 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        result_renew = reader.nextBoolean()
                    }
                    mask = mask and 0x00000100.inv()
                }
                9 -> {
                    // Null handling here is left to the PhonePeInitiateData adapter. If it rejects
                    // null, a JSON null makes the whole decode fail.
                    result_data = dataAdapter.fromJson(reader)
                    mask = mask and 0x00000200.inv()
                }
                10 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        result_recurring = reader.nextString()
                    }
                    mask = mask and 0x00000400.inv()
                }
                11 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        result_razorPayCustomerId = reader.nextString()
                    }
                    mask = mask and 0x00000800.inv()
                }
                12 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        result_subscriptionId = reader.nextString()
                    }
                    mask = mask and 0x00001000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key has its name and its entire value skipped, including any
                    // nested structure, so keys the server adds later do not break decoding.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8192 is every bit set except the low thirteen, meaning all keys were seen. For example,
        // a response without renew leaves bit 8 set: -8192 or 256 = -7936, so decoding goes
        // through reflection.
        val result = if (mask == -8192) {
            InitiatePaymentResponse(
                    razorpayOrderId = result_razorpayOrderId,
                    elsatorPaymentId = result_elsatorPaymentId,
                    elsatorPaymentStatus = result_elsatorPaymentStatus,
                    elsatorOrderId = result_elsatorOrderId,
                    razorpayOptions = result_razorpayOptions,
                    googlePlayProductId = result_googlePlayProductId,
                    message = result_message,
                    sdkPayload = result_sdkPayload,
                    renew = result_renew,
                    data = result_data,
                    recurring = result_recurring,
                    razorPayCustomerId = result_razorPayCustomerId,
                    subscriptionId = result_subscriptionId
            )
        } else {
            // This constructor takes fourteen property parameters, the last of them a String this
            // adapter never reads, followed by the Int mask and a marker. The types must match the
            // class, or the lookup throws.
            val constructor = this.defaultConstructor ?: InitiatePaymentResponse::class.java
                    .getDeclaredConstructor(String::class.java, Int::class.javaObjectType, String::class.java,
                            Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                            Any::class.java, Boolean::class.javaObjectType, PhonePeInitiateData::class.java,
                            String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            DefaultConstructorMarker::class.java)
                    .also { this.defaultConstructor = it }
            // Thirteen decoded values are passed first. The unread fourteenth property is passed
            // null, and its bit 13 is never cleared, so it always gets its default.
            constructor.newInstance(
                    result_razorpayOrderId,
                    result_elsatorPaymentId,
                    result_elsatorPaymentStatus,
                    result_elsatorOrderId,
                    result_razorpayOptions,
                    result_googlePlayProductId,
                    result_message,
                    result_sdkPayload,
                    result_renew,
                    result_data,
                    result_recurring,
                    result_razorPayCustomerId,
                    result_subscriptionId,
                    null,
                    mask,
                    null
            )
        }
        return result
    }
}
