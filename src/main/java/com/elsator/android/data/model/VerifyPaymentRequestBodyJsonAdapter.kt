/*
 * Converts VerifyPaymentRequestBody to and from a JSON object with snake_case keys, using Moshi's
 * JsonReader and JsonWriter. fromJson matches each key against a fixed options table and reads its
 * value with one of three shared nullable adapters, built once from the Moshi instance. It also
 * clears one mask bit for every property it sees. When all ten keys appeared it calls the
 * constructor with named arguments; otherwise it calls a cached reflective constructor that takes
 * the mask, so missing properties get their declared defaults. toJson writes the same ten keys in
 * the same order.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerifyPaymentRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<VerifyPaymentRequestBody>() {
    /**
     * The position of each name here is the index selectName returns, and that index picks both
     * the local variable and the mask bit (index n clears bit 2^n), so reordering this list means
     * reordering the when branches and bits to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("elsator_order_id",
            "elsator_payment_id", "payment_gateway", "payment_status", "razorpay_payment_id",
            "razorpay_order_id", "razorpay_signature", "juspay_status", "razorpay_subscription_id",
            "google_purchased_token")

    /**
     * One adapter serves both Int? fields; asking for the boxed type lets a JSON null decode to
     * null instead of failing as a primitive would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "elsatorOrderId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "paymentGateway")

    /**
     * The boxed Boolean type lets payment_status be null, as with the Int adapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "paymentStatus")

    @Volatile
    private var constructorRef: Constructor<VerifyPaymentRequestBody>? = null

    override fun fromJson(reader: JsonReader): VerifyPaymentRequestBody {
        var elsatorOrderId: Int? = null
        var elsatorPaymentId: Int? = null
        var paymentGateway: String? = null
        var paymentStatus: Boolean? = null
        var razorpayPaymentId: String? = null
        var razorpayOrderId: String? = null
        var razorpaySignature: String? = null
        var juspayStatus: String? = null
        var razorpaySubscriptionId: String? = null
        var googlePurchasedToken: String? = null
        // Each bit still set marks a property absent from the JSON, to be filled by its default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a matching option, or -1 for any other key.
            when (reader.selectName(this.options)) { 
                0 -> {
                    // An explicit JSON null still counts as a present key: the bit is cleared and
                    // the property stays null rather than taking its default. A repeated key
                    // overwrites the earlier value.
                    elsatorOrderId = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    elsatorPaymentId = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    paymentGateway = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    paymentStatus = this.nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    razorpayPaymentId = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    razorpayOrderId = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    razorpaySignature = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    juspayStatus = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    razorpaySubscriptionId = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    googlePurchasedToken = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
                -1 -> {
                    // Unknown keys are dropped, name and value alike, so extra fields in the input
                    // do not cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1024 is -1 with the low ten bits cleared, meaning every key was seen. If only
        // elsator_order_id and payment_status came, mask is -1 & ~1 & ~8 = -10, so the else branch
        // runs.
        if (mask == -1024) {
            return VerifyPaymentRequestBody(
                elsatorOrderId = elsatorOrderId,
                elsatorPaymentId = elsatorPaymentId,
                paymentGateway = paymentGateway,
                paymentStatus = paymentStatus,
                razorpayPaymentId = razorpayPaymentId,
                razorpayOrderId = razorpayOrderId,
                razorpaySignature = razorpaySignature,
                juspayStatus = juspayStatus,
                razorpaySubscriptionId = razorpaySubscriptionId,
                googlePurchasedToken = googlePurchasedToken,
            )
        } else {
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // The parameter list is the ten property types followed by an Int for the mask and
                // the marker type; it must match the constructor's order exactly or
                // getDeclaredConstructor throws NoSuchMethodException.
                constructorRef = VerifyPaymentRequestBody::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    Int::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            // Bits still set in the mask tell the constructor which arguments to replace with
            // defaults; the final null fills the marker slot.
            return constructorRef.newInstance(elsatorOrderId, elsatorPaymentId, paymentGateway, paymentStatus,
                    razorpayPaymentId, razorpayOrderId, razorpaySignature, juspayStatus,
                    razorpaySubscriptionId, googlePurchasedToken, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: VerifyPaymentRequestBody?) {
        // The adapter does not accept a null value; the message points callers with nullable
        // values to nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each property is written under the same key fromJson reads, so this adapter can read its
        // own output back.
        writer.beginObject()
        writer.name("elsator_order_id")
        this.nullableIntAdapter.toJson(writer, value.elsatorOrderId)
        writer.name("elsator_payment_id")
        this.nullableIntAdapter.toJson(writer, value.elsatorPaymentId)
        writer.name("payment_gateway")
        this.nullableStringAdapter.toJson(writer, value.paymentGateway)
        writer.name("payment_status")
        this.nullableBooleanAdapter.toJson(writer, value.paymentStatus)
        writer.name("razorpay_payment_id")
        this.nullableStringAdapter.toJson(writer, value.razorpayPaymentId)
        writer.name("razorpay_order_id")
        this.nullableStringAdapter.toJson(writer, value.razorpayOrderId)
        writer.name("razorpay_signature")
        this.nullableStringAdapter.toJson(writer, value.razorpaySignature)
        writer.name("juspay_status")
        this.nullableStringAdapter.toJson(writer, value.juspayStatus)
        writer.name("razorpay_subscription_id")
        this.nullableStringAdapter.toJson(writer, value.razorpaySubscriptionId)
        writer.name("google_purchased_token")
        this.nullableStringAdapter.toJson(writer, value.googlePurchasedToken)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(VerifyPaymentRequestBody)"
}
