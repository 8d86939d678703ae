/*
 * Converts between JSON objects and AuthRequestBody with Moshi. fromJson matches each key to its
 * index in options and records in mask0 which defaulted fields appeared. It requires is_resend to
 * be present and not null. It calls the primary constructor when every defaulted field appeared
 * and otherwise calls the cached reflected defaults constructor. toJson writes all eight keys in
 * one fixed order.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AuthRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AuthRequestBody>() {
  /**
   * The when branches in fromJson rely on this order: index 5 is is_resend and index 7 is
   * is_prirador_working.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("phone_number", "country_code",
      "otp", "verification_id", "request_id", "is_resend", "token", "is_prirador_working")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "phoneNumber")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isResend")

  /**
   * This boxed adapter lets a JSON null become null for isPriraDorWorking, while booleanAdapter
   * rejects null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isPriraDorWorking")

  /**
   * Filled on the first object that lacks a defaulted key and reused after that. Volatile makes
   * the stored constructor visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<AuthRequestBody>? = null

  override fun fromJson(reader: JsonReader): AuthRequestBody {
    var phoneNumber: String? = null
    var countryCode: String? = null
    var otp: String? = null
    var verificationId: String? = null
    var requestId: String? = null
    // Boxed here so that an absent is_resend stays null and can be reported as missing.
    var isResend: Boolean? = null
    var priraDorToken: String? = null
    var isPriraDorWorking: Boolean? = null
    // Reading a defaulted field clears its bit. Bit 5 (0x20) is never cleared, because isResend
    // has no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          phoneNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          countryCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          otp = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          verificationId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          requestId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        // An explicit JSON null fails here with unexpectedNull, while an absent key fails later
        // with missingProperty. Either way, no mask bit changes.
        5 -> {
          isResend = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isResend",
              "is_resend", reader)
        }
        6 -> {
          priraDorToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          isPriraDorWorking = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xdf covers bits 0 to 4, 6 and 7, so this holds only when all seven defaulted keys appeared.
    // For example, a body with only is_resend and otp leaves the mask at ~0x4 and takes the
    // reflected path.
    if (mask0 == 0xdf.inv()) {
      return AuthRequestBody(
          phoneNumber = phoneNumber,
          countryCode = countryCode,
          otp = otp,
          verificationId = verificationId,
          requestId = requestId,
          isResend = isResend ?: throw Util.missingProperty("isResend", "is_resend", reader),
          priraDorToken = priraDorToken,
          isPriraDorWorking = isPriraDorWorking
      )
    }
    // Not every defaulted property was set; the synthetic defaults constructor uses the mask to fill in the rest.
    val localConstructor: Constructor<AuthRequestBody> = this.constructorRef
        ?: AuthRequestBody::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java,
            Boolean::class.javaPrimitiveType, String::class.java, Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The arguments follow the reflected parameter types: a primitive boolean for isResend, a
    // boxed Boolean for isPriraDorWorking, then the mask and a null marker. The check for a
    // missing is_resend runs on this path too.
    return localConstructor.newInstance(
          phoneNumber,
          countryCode,
          otp,
          verificationId,
          requestId,
          isResend ?: throw Util.missingProperty("isResend", "is_resend", reader),
          priraDorToken,
          isPriraDorWorking,
          mask0,
          null
      )
  }

  /**
   * A null object is rejected rather than written, while null fields inside the object are handed
   * to their adapters.
   */
  override fun toJson(writer: JsonWriter, value_: AuthRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phone_number")
    nullableStringAdapter.toJson(writer, value_.phoneNumber)
    writer.name("country_code")
    nullableStringAdapter.toJson(writer, value_.countryCode)
    writer.name("otp")
    nullableStringAdapter.toJson(writer, value_.otp)
    writer.name("verification_id")
    nullableStringAdapter.toJson(writer, value_.verificationId)
    writer.name("request_id")
    nullableStringAdapter.toJson(writer, value_.requestId)
    writer.name("is_resend")
    booleanAdapter.toJson(writer, value_.isResend)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.priraDorToken)
    writer.name("is_prirador_working")
    nullableBooleanAdapter.toJson(writer, value_.isPriraDorWorking)
    writer.endObject()
  }

  /**
   * 37 is the exact length of the result, GeneratedJsonAdapter(AuthRequestBody).
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AuthRequestBody").append(')')
    }
}
