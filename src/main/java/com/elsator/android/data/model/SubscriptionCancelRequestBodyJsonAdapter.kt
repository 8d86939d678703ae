/*
 * Converts SubscriptionCancelRequestBody to and from JSON with Moshi, matching keys by their index
 * in the options list and reading each field through a shared nullable adapter. fromJson clears
 * one bit in a mask for each key it finds. If all three keys were found, it calls the primary
 * constructor directly; otherwise it uses the constructor that applies defaults, which it looks up
 * by reflection once and caches. toJson always writes all three names.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionCancelRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionCancelRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("subscription_id",
      "cancel_mandate_reason", "confirm")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subscriptionId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "confirm")

  @Volatile
  private var constructorRef: Constructor<SubscriptionCancelRequestBody>? = null

  override fun fromJson(reader: JsonReader): SubscriptionCancelRequestBody {
    var subscriptionId: String? = null
    var cancelMandateReason: String? = null
    var confirm: Boolean? = null
    // All bits start set, and bits 0, 1 and 2 stand for subscription_id, cancel_mandate_reason and
    // confirm; each bit is cleared once its key is read, even when the value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          subscriptionId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          cancelMandateReason = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          confirm = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 has every bit set except the low three, so it means every key appeared; for example, a
    // body with only subscription_id leaves mask0 at -2 and takes the reflective path.
    if (mask0 == -8) {
      return SubscriptionCancelRequestBody(subscriptionId, cancelMandateReason, confirm)
    }
    // The volatile field is read once; two threads racing here may both do the lookup, and each
    // only stores the same constructor.
    val localConstructorRef = constructorRef
    val constructor: Constructor<SubscriptionCancelRequestBody> = localConstructorRef
        ?: SubscriptionCancelRequestBody::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        Boolean::class.javaObjectType,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask tells this constructor which parameters to replace with their declared defaults,
    // and the trailing null fills the marker parameter.
    return constructor.newInstance(
        subscriptionId,
        cancelMandateReason,
        confirm,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: SubscriptionCancelRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subscription_id")
    nullableStringAdapter.toJson(writer, value_.subscriptionId)
    writer.name("cancel_mandate_reason")
    nullableStringAdapter.toJson(writer, value_.cancelMandateReason)
    writer.name("confirm")
    nullableBooleanAdapter.toJson(writer, value_.confirm)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("SubscriptionCancelRequestBody").append(')') }
}
