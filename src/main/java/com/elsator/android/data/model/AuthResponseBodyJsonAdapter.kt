/*
 * Reads and writes AuthResponseBody as JSON through Moshi, matching the twelve snake_case keys by
 * index against a prebuilt options table. fromJson collects each key into a local and clears that
 * key's bit in a mask. When every key was seen it calls the primary constructor. Otherwise it
 * calls Kotlin's default-argument constructor, located by reflection and cached, so missing keys
 * get the class defaults. toJson writes the keys in the same fixed order, and the three delegate
 * adapters are resolved once from the Moshi instance passed in.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class AuthResponseBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AuthResponseBody>() {
  /**
   * The index in this list is what selectName returns, and each when branch and mask bit below is
   * tied to that index, so reordering keys here means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("phone_number", "otp",
      "verification_id", "firebase_token", "access_token", "access_token_expiry",
      "renew_access_token_before", "refresh_token", "refresh_token_expiry",
      "renew_refresh_token_before", "is_new_user", "authentication_mode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "phoneNumber")

  /**
   * Primitive int adapter: it rejects JSON null, which fromJson turns into an error naming both
   * the property and the key.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "renewAccessTokenBefore")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isNewUser")

  /**
   * Filled on the first fromJson call that lacks some key; Volatile makes the stored value visible
   * across threads.
   */
  @Volatile
  private var constructorRef: Constructor<AuthResponseBody>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AuthResponseBody").append(')')
  }

  override fun fromJson(reader: JsonReader): AuthResponseBody {
    var phoneNumber: String? = null
    var otp: String? = null
    var verificationId: String? = null
    var firebaseToken: String? = null
    var accessToken: String? = null
    var accessTokenExpiry: String? = null
    // These placeholder zeros reach the constructor only when their mask bit is still set, in
    // which case the class default of 900 or 87400 replaces them.
    var renewAccessTokenBefore: Int? = 0
    var refreshToken: String? = null
    var refreshTokenExpiry: String? = null
    var renewRefreshTokenBefore: Int? = 0
    var isNewUser: Boolean? = null
    var authenticationMode: String? = null
    // All bits start set. Bit i, from 0x1 for phone_number to 0x800 for authentication_mode, is
    // cleared once key i is read, and a set bit tells the defaults constructor to use that
    // property's default.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped without error, and a repeated known key simply overwrites its
          // earlier value.
          reader.skipValue()
        }
        0 -> {
          phoneNumber = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x1 as Int).inv()
        }
        1 -> {
          otp = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x2 as Int).inv()
        }
        2 -> {
          verificationId = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x4 as Int).inv()
        }
        3 -> {
          firebaseToken = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x8 as Int).inv()
        }
        4 -> {
          accessToken = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x10 as Int).inv()
        }
        5 -> {
          accessTokenExpiry = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x20 as Int).inv()
        }
        6 -> {
          renewAccessTokenBefore = intAdapter.fromJson(reader)
          // An explicit null here is an error rather than a fallback to the default, unlike an
          // absent key.
          if (renewAccessTokenBefore == null) {
            throw Util.unexpectedNull(
              "renewAccessTokenBefore",
                "renew_access_token_before",
                reader
            )
          }

          mask = mask and (0x40 as Int).inv()
        }
        7 -> {
          refreshToken = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x80 as Int).inv()
        }
        8 -> {
          refreshTokenExpiry = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x100 as Int).inv()
        }
        9 -> {
          renewRefreshTokenBefore = intAdapter.fromJson(reader)
          if (renewRefreshTokenBefore == null) {
            throw Util.unexpectedNull(
              "renewRefreshTokenBefore",
                "renew_refresh_token_before",
                reader
            )
          }

          mask = mask and (0x200 as Int).inv()
        }
        10 -> {
          isNewUser = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (0x400 as Int).inv()
        }
        11 -> {
          authenticationMode = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x800 as Int).inv()
        }
      }
    }
    reader.endObject()
    // -0x1000 has exactly the low twelve bits clear, meaning every key appeared at least once. For
    // example, a body with only access_token leaves mask at -17, with only bit 0x10 clear, and
    // takes the reflective path.
    if (mask == (-0x1000 as Int)) {
      return AuthResponseBody(
        phoneNumber = phoneNumber,
        otp = otp,
        verificationId = verificationId,
        firebaseToken = firebaseToken,
        accessToken = accessToken,
        accessTokenExpiry = accessTokenExpiry,
        renewAccessTokenBefore = renewAccessTokenBefore as Int,
        refreshToken = refreshToken,
        refreshTokenExpiry = refreshTokenExpiry,
        renewRefreshTokenBefore = renewRefreshTokenBefore as Int,
        isNewUser = isNewUser,
        authenticationMode = authenticationMode
      )
    }

    var localConstructorRef = constructorRef
    if (localConstructorRef == null) {
      // Twelve property types, then an int for the mask and the marker class, matching the
      // parameter list of Kotlin's default-argument constructor.
      val paramTypes = arrayOf<Class<*>?>(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Boolean::class.javaObjectType,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        )

      localConstructorRef = AuthResponseBody::class.java.getDeclaredConstructor(*paramTypes).apply {
         constructorRef = this
      }
    }

    // The trailing null fills the marker parameter; values whose bits are set are ignored in
    // favour of the defaults.
    return localConstructorRef.newInstance(
        phoneNumber,
        otp,
        verificationId,
        firebaseToken,
        accessToken,
        accessTokenExpiry,
        renewAccessTokenBefore,
        refreshToken,
        refreshTokenExpiry,
        renewRefreshTokenBefore,
        isNewUser,
        authenticationMode,
        mask,
      /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: AuthResponseBody?) {
    // Rejects a null root value; wrapping with nullSafe lets null be written instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // All twelve names are written in declaration order; null values are emitted or dropped
    // depending on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("phone_number")
    nullableStringAdapter.toJson(writer, value_.phoneNumber)
    writer.name("otp")
    nullableStringAdapter.toJson(writer, value_.otp)
    writer.name("verification_id")
    nullableStringAdapter.toJson(writer, value_.verificationId)
    writer.name("firebase_token")
    nullableStringAdapter.toJson(writer, value_.firebaseToken)
    writer.name("access_token")
    nullableStringAdapter.toJson(writer, value_.accessToken)
    writer.name("access_token_expiry")
    nullableStringAdapter.toJson(writer, value_.accessTokenExpiry)
    writer.name("renew_access_token_before")
    intAdapter.toJson(writer, value_.renewAccessTokenBefore)
    writer.name("refresh_token")
    nullableStringAdapter.toJson(writer, value_.refreshToken)
    writer.name("refresh_token_expiry")
    nullableStringAdapter.toJson(writer, value_.refreshTokenExpiry)
    writer.name("renew_refresh_token_before")
    intAdapter.toJson(writer, value_.renewRefreshTokenBefore)
    writer.name("is_new_user")
    nullableBooleanAdapter.toJson(writer, value_.isNewUser)
    writer.name("authentication_mode")
    nullableStringAdapter.toJson(writer, value_.authenticationMode)
    writer.endObject()
  }
}
