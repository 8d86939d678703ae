/*
 * Converts TrueCallerUser to and from a flat JSON object with Moshi's streaming reader and writer,
 * covering seventeen keys: mostly strings, a long timestamp and three booleans. fromJson reads
 * keys in any order, skips unknown ones, and clears one mask bit per key seen. If all seventeen
 * keys were seen it calls the primary constructor; otherwise a cached reflective default-arguments
 * constructor supplies defaults. The JSON key token maps to the authorizationCode property in both
 * directions.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token as JsonToken
import com.squareup.moshi.JsonWriter

class KotshiTrueCallerUserJsonAdapter internal constructor() : NamedJsonAdapter<TrueCallerUser>("KotshiJsonAdapter(TrueCallerUser)") {

  /**
   * The list order fixes selectName's index and the mask bit: firstName is case 0 and 0x1, and
   * token is case 16 and 0x10000. Adding a key means a new case, a new bit and a new mask
   * constant.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
  "firstName",
  "lastName",
  "phoneNumber",
  "email",
  "avatarUrl",
  "gender",
  "signature",
  "signatureAlgorithm",
  "payload",
  "requestNonce",
  "userLocale",
  "verificationTimestamp",
  "isSimChanged",
  "isTrueName",
  "isAmbassador",
  "countryCode",
  "token"
  )

  /**
   * Volatile so a constructor looked up on one thread is seen by the others. Two early threads may
   * each look it up, with the same result.
   */
  @Volatile
  private var defaultConstructor: Constructor<TrueCallerUser>? = null

  override fun toJson(writer: JsonWriter, user: TrueCallerUser?) {
    if (user == null) {
      writer.nullValue()
      return
    }
    with(writer) { 
        beginObject()
        name("firstName")
        value(user.firstName)
        name("lastName")
        value(user.lastName)
        name("phoneNumber")
        value(user.phoneNumber)
        name("email")
        value(user.email)
        name("avatarUrl")
        value(user.avatarUrl)
        name("gender")
        value(user.gender)
        name("signature")
        value(user.signature)
        name("signatureAlgorithm")
        value(user.signatureAlgorithm)
        name("payload")
        value(user.payload)
        name("requestNonce")
        value(user.requestNonce)
        name("userLocale")
        value(user.userLocale)
        name("verificationTimestamp")
        value(user.verificationTimestamp)
        name("isSimChanged")
        value(user.isSimChanged)
        name("isTrueName")
        value(user.isTrueName)
        name("isAmbassador")
        value(user.isAmbassador)
        name("countryCode")
        value(user.countryCode)
        name("token")
        // The property is authorizationCode but the key is token, matching case 16 in fromJson.
        value(user.authorizationCode)
        endObject()
    }
  }

  override fun fromJson(reader: JsonReader): TrueCallerUser? {
    // A JSON null yields a null user, and a value that is neither null nor an object fails at
    // beginObject.
    if (reader.peek() == JsonToken.NULL) {
        reader.nextNull<Any>()
        return null
    }
    // Seventeen keys use bits 0 to 16. With all of them read, the mask is 0xFFFE0000, which keeps
    // bit 17 and above set.
    var _mask = -1
    var firstName: String? = null
    var lastName: String? = null
    var phoneNumber: String? = null
    var email: String? = null
    var avatarUrl: String? = null
    var gender: String? = null
    var signature: String? = null
    var signatureAlgorithm: String? = null
    var payload: String? = null
    var requestNonce: String? = null
    var userLocale: String? = null
    // Boxed Long and Boolean locals stay null when a key is absent or null; no default is
    // substituted here.
    var verificationTimestamp: Long? = null
    var isSimChanged: Boolean? = null
    var isTrueName: Boolean? = null
    var isAmbassador: Boolean? = null
    var countryCode: String? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        
        0 -> {
          if (reader.peek() == JsonToken.NULL) {
                reader.skipValue()} else {
                // An explicit null leaves the local unchanged yet still clears the bit, so that
                // property ends up null rather than defaulted.
                firstName = reader.nextString()
          }
          _mask = _mask and 0x1.inv()
        }
        1 -> {
          if (reader.peek() == JsonToken.NULL) {
                reader.skipValue()} else {
                lastName = reader.nextString()
          }
          _mask = _mask and 0x2.inv()
        }
        2 -> {
          if (reader.peek() == JsonToken.NULL) {
                reader.skipValue()} else {
                phoneNumber = reader.nextString()
          }
          _mask = _mask and 0x4.inv()
        }
        3 -> {
          if (reader.peek() == JsonToken.NULL) {
                reader.skipValue()} else {
                email = reader.nextString()
          }
          _mask = _mask and 0x8.inv()
        }
        4 -> {
          if (reader.peek() == JsonToken.NULL) {
                reader.skipValue()} else {
                avatarUrl = reader.nextString()
          }
          _mask = _mask and 0x10.inv()
        }
        5 -> {
          if (reader.peek() == JsonToken.NULL) {
                reader.skipValue()} else {
                gender = reader.nextString()
          }
          _mask = _mask and 0x20.inv()
        }
        6 -> {
          if (reader.peek() == JsonToken.NULL) {
                reader.skipValue()} else {
                signature = reader.nextString()
          }
          _mask = _mask and 0x40.inv()
        }
        7 -> {
          if (reader.peek() == JsonToken.NULL) {
                reader.skipValue()} else {
                signatureAlgorithm = reader.nextString()
          }
          _mask = _mask and 0x80.inv()
        }
        8 -> {
          if (reader.peek() == JsonToken.NULL) {
                reader.skipValue()} else {
                payload = reader.nextString()
          }
          _mask = _mask and 0x100.inv()
        }
        9 -> {
          if (reader.peek() == JsonToken.NULL) {
                reader.skipValue()} else {
                requestNonce = reader.nextString()
          }
          _mask = _mask and 0x200.inv()
        }
        10 -> {
          if (reader.peek() == JsonToken.NULL) {
                reader.skipValue()} else {
                userLocale = reader.nextString()
          }
          _mask = _mask and 0x400.inv()
        }
        11 -> {
          if (reader.peek() == JsonToken.NULL) {
                reader.skipValue()} else {
                // nextLong accepts an integer number or a numeric string and fails on a fraction
                // or an out-of-range value.
                verificationTimestamp = reader.nextLong()
          }
          _mask = _mask and 0x800.inv()
        }
        12 -> {
          if (reader.peek() == JsonToken.NULL) {
                reader.skipValue()} else {
                // nextBoolean fails unless the token is a JSON true or false, so a quoted string
                // is rejected.
                isSimChanged = reader.nextBoolean()
          }
          _mask = _mask and 0x1000.inv()
        }
        13 -> {
          if (reader.peek() == JsonToken.NULL) {
                reader.skipValue()} else {
                isTrueName = reader.nextBoolean()
          }
          _mask = _mask and 0x2000.inv()
        }
        14 -> {
          if (reader.peek() == JsonToken.NULL) {
                reader.skipValue()} else {
                isAmbassador = reader.nextBoolean()
          }
          _mask = _mask and 0x4000.inv()
        }
        15 -> {
          if (reader.peek() == JsonToken.NULL) {
                reader.skipValue()} else {
                countryCode = reader.nextString()
          }
          _mask = _mask and 0x8000.inv()
        }
        16 -> {
          if (reader.peek() == JsonToken.NULL) {
                reader.skipValue()} else {
                token = reader.nextString()
          }
          _mask = _mask and 0x10000.inv()
        }
        -1 -> { reader.skipName(); reader.skipValue() }
      }
    }
    reader.endObject()
    val _result: TrueCallerUser
    // Every property was read: call the primary constructor, otherwise let the synthetic one apply defaults for the set bits.
    if (_mask == 0xfffe0000.toInt()) {
      _result = TrueCallerUser(firstName, lastName, phoneNumber, email, avatarUrl, gender, signature, signatureAlgorithm, payload, requestNonce, userLocale, verificationTimestamp, isSimChanged, isTrueName, isAmbassador, countryCode, token)
    } else {
        // Example: JSON with only firstName and token gives 0xFFFEFFFE, which is not 0xFFFE0000,
        // so this reflective path runs.
        var localConstructor: Constructor<TrueCallerUser>? = this.defaultConstructor
        if (localConstructor == null) {
            // Eighteen object types, then the int mask and the marker. The list must match the
            // class's synthetic constructor exactly, or the lookup throws NoSuchMethodException.
            localConstructor = TrueCallerUser::class.java.getDeclaredConstructor(java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java, java.lang.Long::class.java, java.lang.Boolean::class.java, java.lang.Boolean::class.java, java.lang.Boolean::class.java, java.lang.String::class.java, java.lang.String::class.java, java.lang.String::class.java, Integer.TYPE, DefaultConstructorMarker::class.java)
            this.defaultConstructor = localConstructor
        }
        // The eighteenth argument has no JSON key and is passed as null. Bit 17 of the mask stays
        // set on every path, so the synthetic constructor applies that parameter's default
        // instead.
        _result = localConstructor.newInstance(firstName, lastName, phoneNumber, email, avatarUrl, gender, signature, signatureAlgorithm, payload, requestNonce, userLocale, verificationTimestamp, isSimChanged, isTrueName, isAmbassador, countryCode, token, null, _mask, null)
    }
    return _result
  }

}
