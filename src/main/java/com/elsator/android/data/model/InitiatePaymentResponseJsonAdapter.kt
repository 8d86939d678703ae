/*
 * Converts InitiatePaymentResponse to and from JSON for Moshi. fromJson walks the object key by
 * key, matches each name by its index in the options table, reads the value with a per-type
 * delegate adapter and records in a bitmask which of the 14 keys appeared. If all appeared it
 * calls the primary constructor; otherwise it calls the Kotlin defaults constructor found by
 * reflection and cached in constructorRef, passing the mask. toJson writes every property under
 * its key in the same fixed order.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Delegate adapters are resolved from the given Moshi once, when this adapter is built, and reused
 * on every call.
 */
class InitiatePaymentResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InitiatePaymentResponse>() {
  /**
   * Order matters: selectName returns a position in this list, and both the when branches and the
   * mask bits in fromJson are keyed on that position, so a key inserted here shifts every later
   * index.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "razorpay_order_id",
          "elsator_payment_id",
          "elsator_payment_status",
          "elsator_order_id",
          "razorpay_options",
          "google_play_product_id",
          "message",
          "sdk_payload",
          "renew",
          "data",
          "recurring",
          "razorpay_customer_id",
          "razorpay_subscription_id",
          "preferred_app_payment_gateway",
      )

  /**
   * One String adapter is shared by all nine String properties, not just the one whose name is
   * passed.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "razorpayOrderId")

  /**
   * javaObjectType asks for boxed Integer so a JSON null reads as null instead of needing a
   * primitive int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "elsatorPaymentId")

  /**
   * The Any adapter leaves the shape of sdk_payload to Moshi's standard mapping of objects, arrays
   * and numbers to Map, List and Double.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> =
      moshi.adapter(Any::class.java, emptySet(), "sdkPayload")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "renew")

  private val nullablePhonePeInitiateDataAdapter: JsonAdapter<PhonePeInitiateData?> =
      moshi.adapter(PhonePeInitiateData::class.java, emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<InitiatePaymentResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(InitiatePaymentResponse)"

  override fun fromJson(reader: JsonReader): InitiatePaymentResponse {
    var razorpayOrderId: String? = null
    var elsatorPaymentId: Int? = null
    var elsatorPaymentStatus: String? = null
    var elsatorOrderId: Int? = null
    var razorpayOptions: String? = null
    var googlePlayProductId: String? = null
    var message: String? = null
    var sdkPayload: Any? = null
    var renew: Boolean? = null
    var data: PhonePeInitiateData? = null
    var recurring: String? = null
    var razorPayCustomerId: String? = null
    var subscriptionId: String? = null
    var preferredAppPaymentGateway: String? = null
    // Bit n set means key n of options was not seen; starting at -1 marks all 14 as absent and
    // each branch clears its own bit, e.g. reading only keys 0 and 6 leaves ~0x41.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A key repeated in the body overwrites the earlier value; its bit is simply cleared
          // again.
          razorpayOrderId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          elsatorPaymentId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          elsatorPaymentStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          elsatorOrderId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          razorpayOptions = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          googlePlayProductId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          sdkPayload = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          renew = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          data = nullablePhonePeInitiateDataAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          recurring = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          razorPayCustomerId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          subscriptionId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          preferredAppPaymentGateway = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
      }
    }
    reader.endObject()
    // All fields were present, so the primary constructor can be used directly
    if (mask0 == 0x3fff.inv()) {
      @Suppress("UNCHECKED_CAST")
      return InitiatePaymentResponse(
          razorpayOrderId = razorpayOrderId,
          elsatorPaymentId = elsatorPaymentId,
          elsatorPaymentStatus = elsatorPaymentStatus,
          elsatorOrderId = elsatorOrderId,
          razorpayOptions = razorpayOptions,
          googlePlayProductId = googlePlayProductId,
          message = message,
          sdkPayload = sdkPayload,
          renew = renew,
          data = data,
          recurring = recurring,
          razorPayCustomerId = razorPayCustomerId,
          subscriptionId = subscriptionId,
          preferredAppPaymentGateway = preferredAppPaymentGateway,
      )
    } else {
      // Reached when at least one key was missing; the cached constructor is read once into a
      // local so the null check and the use see the same reference.
      val localConstructorRef: Constructor<InitiatePaymentResponse>? =
          this.constructorRef
      // The parameter list mirrors the primary constructor's 14 types plus an int mask and the
      // DefaultConstructorMarker slot; changing the data class's properties needs a matching
      // change here or getDeclaredConstructor throws NoSuchMethodException.
      val _constructorRef: Constructor<InitiatePaymentResponse> =
          localConstructorRef ?:
                  InitiatePaymentResponse::class.java.getDeclaredConstructor(
                  String::class.java, Int::class.javaObjectType, String::class.java,
                      Int::class.javaObjectType, String::class.java, String::class.java,
                      String::class.java, Any::class.java, Boolean::class.javaObjectType,
                      PhonePeInitiateData::class.java, String::class.java, String::class.java,
                      String::class.java, String::class.java, Int::class.javaPrimitiveType,
                      Util.DEFAULT_CONSTRUCTOR_MARKER,
              ).also { this.constructorRef = it }
      // mask0 tells the constructor which arguments to replace with their declared defaults, and
      // the final null fills the marker slot; since every default is null, an absent key and an
      // explicit null give the same result.
      return _constructorRef.newInstance(
          razorpayOrderId,
          elsatorPaymentId,
          elsatorPaymentStatus,
          elsatorOrderId,
          razorpayOptions,
          googlePlayProductId,
          message,
          sdkPayload,
          renew,
          data,
          recurring,
          razorPayCustomerId,
          subscriptionId,
          preferredAppPaymentGateway,
          mask0,
          null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: InitiatePaymentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in options order even when its value is null; whether a null appears as
    // null or its name is dropped follows the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("razorpay_order_id")
    nullableStringAdapter.toJson(writer, value_.razorpayOrderId)
    writer.name("elsator_payment_id")
    nullableIntAdapter.toJson(writer, value_.elsatorPaymentId)
    writer.name("elsator_payment_status")
    nullableStringAdapter.toJson(writer, value_.elsatorPaymentStatus)
    writer.name("elsator_order_id")
    nullableIntAdapter.toJson(writer, value_.elsatorOrderId)
    writer.name("razorpay_options")
    nullableStringAdapter.toJson(writer, value_.razorpayOptions)
    writer.name("google_play_product_id")
    nullableStringAdapter.toJson(writer, value_.googlePlayProductId)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("sdk_payload")
    nullableAnyAdapter.toJson(writer, value_.sdkPayload)
    writer.name("renew")
    nullableBooleanAdapter.toJson(writer, value_.renew)
    writer.name("data")
    nullablePhonePeInitiateDataAdapter.toJson(writer, value_.data)
    writer.name("recurring")
    nullableStringAdapter.toJson(writer, value_.recurring)
    writer.name("razorpay_customer_id")
    nullableStringAdapter.toJson(writer, value_.razorPayCustomerId)
    writer.name("razorpay_subscription_id")
    nullableStringAdapter.toJson(writer, value_.subscriptionId)
    writer.name("preferred_app_payment_gateway")
    nullableStringAdapter.toJson(writer, value_.preferredAppPaymentGateway)
    writer.endObject()
  }
}
