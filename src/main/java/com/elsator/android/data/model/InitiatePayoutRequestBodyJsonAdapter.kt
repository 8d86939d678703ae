/*
 * Converts InitiatePayoutRequestBody to and from a JSON object with Moshi. fromJson matches keys
 * by their index in options and clears one mask bit per key it sees. It then builds the object
 * through the primary constructor, or through the Kotlin defaults constructor found by reflection
 * and cached, when any key was absent. toJson emits both fields in a fixed order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GENERATED CODE - DO NOT MODIFY BY HAND
 */
internal class InitiatePayoutRequestBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InitiatePayoutRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "amount")

  @Volatile
  private var constructorRef: Constructor<InitiatePayoutRequestBody>? = null

  override fun toString(): String = "GeneratedJsonAdapter(InitiatePayoutRequestBody)"

  override fun fromJson(reader: JsonReader): InitiatePayoutRequestBody {
    var amount: String? = null
    var id: String? = null
    // Bit 0 stands for amount and bit 1 for id; a bit still set means that key never appeared.
    var mask_0 = -1
    var result: InitiatePayoutRequestBody? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          amount = nullableStringAdapter.fromJson(reader)
          mask_0 = mask_0 and (0xfffffffe.toInt())
        }
        1 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask_0 = mask_0 and (0xfffffffd.toInt())
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Both low bits are cleared only when both keys appeared, even with null values. For example,
    // seeing only amount leaves 0xfffffffe, which takes the defaults path.
    if (mask_0 == (0xfffffffc.toInt())) {
      result = InitiatePayoutRequestBody(
          amount = amount,
          id = id
      )
      return result
    }
    // The volatile field is read once; concurrent first calls may each look up the constructor and
    // store the same one.
    var constructorRef = constructorRef
    if (constructorRef == null) {
      constructorRef = InitiatePayoutRequestBody::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructorRef
    }
    // The mask tells the constructor which arguments to replace with their declared defaults, and
    // the trailing null fills the marker parameter.
    return constructorRef.newInstance(
        amount,
        id,
        mask_0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: InitiatePayoutRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    nullableStringAdapter.toJson(writer, value_.amount)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
