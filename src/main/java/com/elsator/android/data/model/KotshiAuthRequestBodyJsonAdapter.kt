/*
 * Converts AuthRequestBody objects to and from JSON for Moshi over five string properties with
 * snake_case keys such as "phone_number" and "request_id". While reading, a bit mask tracks the
 * keys seen, and a key present with a null value still counts as seen and passes null on. When
 * every key appeared the primary constructor is used. Otherwise a reflected defaults constructor,
 * cached in a volatile field, fills in defaults for the missing ones.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiAuthRequestBodyJsonAdapter : NamedJsonAdapter<AuthRequestBody>("KotshiJsonAdapter(AuthRequestBody)") {

    /**
     * Stays null until an object that lacks some key is read.
     */
    @Volatile
    private var defaultConstructor: Constructor<AuthRequestBody>? = null

    /**
     * A name's position in this list is both its when branch and its mask bit in fromJson, so the
     * five entries must stay aligned with both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("phone_number","country_code","otp","verification_id","request_id")

    override fun fromJson(reader: JsonReader): AuthRequestBody? {

        // A top-level JSON null gives a null result without opening an object.
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<com.elsator.android.data.model.AuthRequestBody>()
        }

        var phoneNumber: String? = null
        var countryCode: String? = null
        var otp: String? = null
        var verificationId: String? = null
        var requestId: String? = null
        // One bit per property; a bit is cleared once its name has been seen.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        phoneNumber = reader.nextString()
                    }
                    // The bit is cleared regardless of null, so an explicit null overrides any
                    // default.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        countryCode = reader.nextString()
                    }
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        otp = reader.nextString()
                    }
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        verificationId = reader.nextString()
                    }
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        requestId = reader.nextString()
                    }
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -32 is -1 with bits 0 to 4 cleared. For example, a body with only "phone_number" and
        // "country_code" leaves mask at -4, so otp, verificationId and requestId take their
        // defaults.
        return if (mask == -32) {
            AuthRequestBody(phoneNumber,countryCode,otp,verificationId,requestId)
        } else {
            // Missing properties take their defaults through the synthetic defaults constructor.
            val constructor = this.defaultConstructor ?: AuthRequestBody::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.java, DefaultConstructorMarker::class.java
            ).also { this.defaultConstructor = it }
            // The trailing null fills the DefaultConstructorMarker parameter that the defaults
            // constructor declares.
            constructor.newInstance(phoneNumber,countryCode,otp,verificationId,requestId,mask,null)
        }
    }

    /**
     * All five keys are written in a fixed order matching options; a null body is written as a
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, authRequestBody: AuthRequestBody?) {
        if (authRequestBody == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("phone_number");writer.value(authRequestBody.phoneNumber)
        writer.name("country_code");writer.value(authRequestBody.countryCode)
        writer.name("otp");writer.value(authRequestBody.otp)
        writer.name("verification_id");writer.value(authRequestBody.verificationId)
        writer.name("request_id");writer.value(authRequestBody.requestId)
        writer.endObject()
    }

}
