/*
 * Converts VerifyPaymentRequestBody to and from a JSON object whose keys are the snake_case names
 * in options. toJson writes all ten properties in a fixed order. fromJson accepts the keys in any
 * order and records in mask0 which of them appeared. When every key was seen it calls the public
 * constructor; otherwise it calls the Kotlin synthetic default constructor, which is found by
 * reflection once and kept in defaultConstructor.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class KotshiVerifyPaymentRequestBodyJsonAdapter : NamedJsonAdapter<VerifyPaymentRequestBody>("KotshiJsonAdapter(VerifyPaymentRequestBody)") {
  /**
   * The position of each name here is both the index selectName returns and the bit fromJson
   * clears, so inserting or reordering a name shifts every later branch and mask constant.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("elsator_order_id", "elsator_payment_id", "payment_gateway", "payment_status", "razorpay_payment_id", "razorpay_order_id", "razorpay_signature", "juspay_status", "razorpay_subscription_id", "google_purchased_token")

  /**
   * Stays null until the first body with a missing key is read; the unlocked check-then-set may
   * let two threads both run the lookup, which only repeats the work.
   */
  @Volatile
  private var defaultConstructor: Constructor<VerifyPaymentRequestBody>? = null

  override fun toJson(data_: JsonWriter, verifyPaymentRequestBody: VerifyPaymentRequestBody?) {
    // A null body becomes a JSON null rather than an empty object.
    if (verifyPaymentRequestBody == null) {
      data_.nullValue()
      return
    }
    data_.beginObject()
    // Null properties go through value(null), so whether they appear as null or disappear with
    // their name depends on the writer's serializeNulls setting.
    data_.name("elsator_order_id").value(verifyPaymentRequestBody.elsatorOrderId)
    data_.name("elsator_payment_id").value(verifyPaymentRequestBody.elsatorPaymentId)
    data_.name("payment_gateway").value(verifyPaymentRequestBody.paymentGateway)
    data_.name("payment_status").value(verifyPaymentRequestBody.paymentStatus)
    data_.name("razorpay_payment_id").value(verifyPaymentRequestBody.razorpayPaymentId)
    data_.name("razorpay_order_id").value(verifyPaymentRequestBody.razorpayOrderId)
    data_.name("razorpay_signature").value(verifyPaymentRequestBody.razorpaySignature)
    data_.name("juspay_status").value(verifyPaymentRequestBody.juspayStatus)
    data_.name("razorpay_subscription_id").value(verifyPaymentRequestBody.razorpaySubscriptionId)
    data_.name("google_purchased_token").value(verifyPaymentRequestBody.googlePurchasedToken)
    data_.endObject()
  }

  override fun fromJson(reader: JsonReader): VerifyPaymentRequestBody? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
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
    // Starts with all 32 bits set; branch i clears bit i, so any bit still set in the low ten
    // marks a key that never appeared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The bit is cleared before the null check, so an explicit null counts as present and
          // the property ends up null instead of taking its declared default.
          mask0 = mask0 and 0xFFFFFFFE.toInt()
          // A repeated key whose later value is null keeps the earlier value. For example,
          // {"elsator_order_id":5,"elsator_order_id":null} leaves 5.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
            else elsatorOrderId = reader.nextInt()
        }
        1 -> {
          mask0 = mask0 and 0xFFFFFFFD.toInt()
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
            else elsatorPaymentId = reader.nextInt()
        }
        2 -> {
          mask0 = mask0 and 0xFFFFFFFB.toInt()
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
            else paymentGateway = reader.nextString()
        }
        3 -> {
          mask0 = mask0 and 0xFFFFFFF7.toInt()
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
            else paymentStatus = reader.nextBoolean()
        }
        4 -> {
          mask0 = mask0 and 0xFFFFFFEF.toInt()
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
            else razorpayPaymentId = reader.nextString()
        }
        5 -> {
          mask0 = mask0 and 0xFFFFFFDF.toInt()
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
            else razorpayOrderId = reader.nextString()
        }
        6 -> {
          mask0 = mask0 and 0xFFFFFFBF.toInt()
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
            else razorpaySignature = reader.nextString()
        }
        7 -> {
          mask0 = mask0 and 0xFFFFFF7F.toInt()
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else juspayStatus = reader.nextString()
        }
        8 -> {
          mask0 = mask0 and 0xFFFFFEFF.toInt()
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
            else razorpaySubscriptionId = reader.nextString()
        }
        9 -> {
          mask0 = mask0 and 0xFFFFFDFF.toInt()
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
            else googlePurchasedToken = reader.nextString()
        }
        -1 -> {
          // selectName returns -1 without consuming an unknown name, so both the name and its
          // value must be skipped to keep the reader in step.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every property was present; otherwise the synthetic constructor fills in the defaults
    return if (mask0 == 0xFFFFFC00.toInt()) {
      // Reached only when all ten keys were seen, so bits 0 through 9 are cleared and -1 has
      // become 0xFFFFFC00.
      VerifyPaymentRequestBody(elsatorOrderId, elsatorPaymentId, paymentGateway, paymentStatus, razorpayPaymentId, razorpayOrderId,
      razorpaySignature, juspayStatus, razorpaySubscriptionId, googlePurchasedToken)
    } else {
      // The parameter types must match the synthetic constructor exactly: the ten property types
      // in declaration order as boxed classes, then the Int mask and DefaultConstructorMarker; if
      // the class's parameters change, the lookup throws NoSuchMethodException.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.defaultConstructor ?: VerifyPaymentRequestBody::class.java.getDeclaredConstructor(Integer::class.java, Integer::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Integer.TYPE, DefaultConstructorMarker::class.java).let {
        defaultConstructor = it
        it
      }
      // Example: a body without payment_status leaves bit 3 set, so mask0 is 0xFFFFFC08 and the
      // constructor ignores the null passed for that slot and applies its default; the marker
      // argument is always null.
      localConstructor.newInstance(elsatorOrderId, elsatorPaymentId, paymentGateway, paymentStatus, razorpayPaymentId,
        razorpayOrderId, razorpaySignature, juspayStatus, razorpaySubscriptionId, googlePurchasedToken, mask0, null)
    }

  }
}
