/*
 * Converts AuthResponseBody to and from a JSON object with snake_case keys, using Moshi's
 * streaming reader and writer. fromJson reads the properties in any order into locals and clears
 * one bit of an Int mask for each property it takes. If every bit is cleared it calls the primary
 * constructor; otherwise it calls a default-argument constructor found by reflection and cached in
 * defaultConstructor. toJson writes the eleven keys back in a fixed order. The options table, the
 * when branches and the mask bits must stay aligned index for index.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class KotshiAuthResponseBodyJsonAdapter : NamedJsonAdapter<AuthResponseBody>("KotshiJsonAdapter(AuthResponseBody)") {

    /**
     * The position of a name in this list is the index selectName returns, so branch 0 is
     * phone_number and branch 10 is is_new_user; inserting or reordering a name shifts every
     * branch and its mask bit.
     */
    private val options: Options = Options.of("phone_number", "otp", "verification_id", "firebase_token", "access_token", "access_token_expiry", "renew_access_token_before", "refresh_token", "refresh_token_expiry", "renew_refresh_token_before", "is_new_user")


    @Volatile
    private var defaultConstructor: Constructor<AuthResponseBody>? = null

    override fun fromJson(reader: JsonReader): AuthResponseBody? {
        // A top-level JSON null is consumed and gives a null result instead of an object.
        if (reader.peek() == Token.NULL) {
            reader.nextNull<Unit>()
            return null
        }

        reader.beginObject()
        var phone_number: String? = null
        var otp: String? = null
        var verification_id: String? = null
        var firebase_token: String? = null
        var access_token: String? = null
        var access_token_expiry: String? = null
        // These primitives start at 0, but that value reaches the object only when their mask bit
        // was cleared; otherwise the constructor default applies.
        var renew_access_token_before: Int = 0
        var refresh_token: String? = null
        var refresh_token_expiry: String? = null
        var renew_refresh_token_before: Int = 0
        var is_new_user: Boolean? = null

        // All bits start set, so every property counts as absent; bit i belongs to options index
        // i.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            
                0 -> {
                    // A JSON null for a String property keeps the value already held but still
                    // clears the bit. That value is null unless an earlier duplicate key set it,
                    // so the object gets that value and not the constructor default.
                    phone_number = if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                        phone_number
                    } else {
                        reader.nextString()
                    }
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    otp = if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                        otp
                    } else {
                        reader.nextString()
                    }
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    verification_id = if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                        verification_id
                    } else {
                        reader.nextString()
                    }
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    firebase_token = if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                        firebase_token
                    } else {
                        reader.nextString()
                    }
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    access_token = if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                        access_token
                    } else {
                        reader.nextString()
                    }
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    access_token_expiry = if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                        access_token_expiry
                    } else {
                        reader.nextString()
                    }
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    // Unlike the String branches, a null here leaves bit 0x40 set: an Int cannot
                    // hold null, so the constructor default has to apply.
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                    } else {
                        renew_access_token_before = reader.nextInt()
                        mask = mask and 0x40.inv()
                    }
                }
                7 -> {
                    refresh_token = if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                        refresh_token
                    } else {
                        reader.nextString()
                    }
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    refresh_token_expiry = if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                        refresh_token_expiry
                    } else {
                        reader.nextString()
                    }
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                    } else {
                        renew_refresh_token_before = reader.nextInt()
                        mask = mask and 0x200.inv()
                    }
                }
                10 -> {
                    is_new_user = if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                        is_new_user
                    } else {
                        reader.nextBoolean()
                    }
                    mask = mask and 0x400.inv()
                }
                -1 -> {
                    // Keys missing from options come back as -1. The name and its whole value,
                    // nested or not, are both skipped so the loop lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            
            }
        }
        reader.endObject()

        // Bits still set in the mask mark properties that were absent, so the
        // synthetic default-argument constructor fills in their defaults.
        val result =  if (mask == -2048) AuthResponseBody(phone_number, otp, verification_id, firebase_token, access_token, access_token_expiry, renew_access_token_before, refresh_token, refresh_token_expiry, renew_refresh_token_before, is_new_user) else {
            // This path runs when any property was absent, or when an Int property was null.
            // Example: only phone_number and otp present gives -1 & ~0x1 & ~0x2 = -4, not -2048
            // (-1 with bits 0 to 10 cleared).
            var localConstructor = defaultConstructor
            if (localConstructor == null) {
                // The types must match the constructor exactly or the lookup throws
                // NoSuchMethodException. After the eleven JSON properties comes a twelfth String
                // parameter with no JSON key; it is passed null and its bit 11 is never cleared,
                // so its default always applies.
                localConstructor = AuthResponseBody::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.java, String::class.java, String::class.java, Int::class.java, Boolean::class.javaObjectType, String::class.java, Int::class.java, DefaultConstructorMarker::class.java)
                defaultConstructor = localConstructor
            }

            localConstructor.newInstance(
            phone_number, otp, verification_id, firebase_token, access_token, access_token_expiry, renew_access_token_before, refresh_token, refresh_token_expiry, renew_refresh_token_before, is_new_user, null, mask, null)
        }

        return result

    }

    override fun toJson(writer: JsonWriter, value: AuthResponseBody?) {

        if (value == null) {
            writer.nullValue()
            return
        }

        
        writer.beginObject()
        // For a null String or Boolean, Moshi's writer drops the name as well unless
        // serializeNulls is on, so reading that output back treats the key as absent.
        writer.name("phone_number").value(value.phoneNumber)
            
        writer.name("otp").value(value.otp)
            
        writer.name("verification_id").value(value.verificationId)
            
        writer.name("firebase_token").value(value.firebaseToken)
            
        writer.name("access_token").value(value.accessToken)
            
        writer.name("access_token_expiry").value(value.accessTokenExpiry)
            
        writer.name("renew_access_token_before").value(value.renewAccessTokenBefore)
            
        writer.name("refresh_token").value(value.refreshToken)
            
        writer.name("refresh_token_expiry").value(value.refreshTokenExpiry)
            
        writer.name("renew_refresh_token_before").value(value.renewRefreshTokenBefore)
            
        writer.name("is_new_user").value(value.isNewUser)
            
        writer.endObject()

    }
}
