/*
 * Converts TrueCallerUser to and from a JSON object with eighteen snake_case keys through Moshi.
 * The options table maps each key to an index, and fromJson reads the object key by key into
 * locals, clearing bit i of mask0 for the key at index i. It then calls the primary constructor
 * when every key was seen. Otherwise it calls a defaults constructor, found by reflection once and
 * cached in constructorRef. toJson writes the same keys in the same order through the three shared
 * value adapters.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class TrueCallerUserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TrueCallerUser>() {
    /**
     * The position of each name here is the index selectName returns, the matching case in
     * fromJson, and the bit (1 shl index) cleared in mask0. Reordering, inserting or removing a
     * name shifts all three, so they must change together, along with the constructor parameter
     * order used on the reflective path.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "first_name",
            "last_name",
            "phone_number",
            "email",
            "avatar_url",
            "gender",
            "signature",
            "signature_algorithm",
            "payload",
            "request_nonce",
            "user_locale",
            "verification_timestamp",
            "is_sim_changed",
            "is_true_name",
            "is_ambassador",
            "country_code",
            "authorization_code",
            "code_verifier",
        )

    /**
     * One nullable adapter serves all fourteen String properties, in both fromJson and toJson.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "firstName")

    /**
     * javaObjectType requests the boxed java.lang.Long adapter, so a JSON null becomes Kotlin null
     * rather than failing as a primitive long read would.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "verificationTimestamp")

    /**
     * Boxed for the same reason, and shared by the three Boolean properties.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSimChanged")

    override fun toString(): String = "GeneratedJsonAdapter(TrueCallerUser)"

    @Volatile
    private var constructorRef: Constructor<TrueCallerUser>? = null

    /**
     * Expects the next token to be an object, because beginObject fails on anything else. A bare
     * JSON null therefore has to be handled by a nullSafe() wrapper around this adapter.
     */
    override fun fromJson(reader: JsonReader): TrueCallerUser {
        reader.beginObject()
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
        var verificationTimestamp: Long? = null
        var isSimChanged: Boolean? = null
        var isTrueName: Boolean? = null
        var isAmbassador: Boolean? = null
        var countryCode: String? = null
        var authorizationCode: String? = null
        var codeVerifier: String? = null
        // All 32 bits start set, and each key read clears its own bit, so after the loop a low bit
        // that is still set marks a property absent from the JSON. A key given with an explicit
        // null still clears its bit, so null is passed instead of the default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for names outside options. Both the name and its whole
                    // value, even a nested object or array, are skipped so the reader stays in
                    // step for the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A repeated key overwrites the earlier value; its bit is already clear, so
                    // the mask does not change.
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    phoneNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    avatarUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    gender = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    signature = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    signatureAlgorithm = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }

                8 -> {
                    payload = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }

                9 -> {
                    requestNonce = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }

                10 -> {
                    userLocale = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }

                11 -> {
                    verificationTimestamp = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }

                12 -> {
                    isSimChanged = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }

                13 -> {
                    isTrueName = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }

                14 -> {
                    isAmbassador = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }

                15 -> {
                    countryCode = nullableStringAdapter.fromJson(reader)
                    // -32769 equals 32768.inv(), clearing bit 15 like the inv() forms above;
                    // -65537 and -131073 below clear bits 16 and 17.
                    mask0 = mask0 and -32769
                }

                16 -> {
                    authorizationCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -65537
                }

                17 -> {
                    codeVerifier = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -131073
                }
            }
        }
        reader.endObject()
        // -262144 is -1 with its low 18 bits cleared, so this holds only when all eighteen keys
        // appeared. Example: JSON with just first_name and email clears bits 0 and 3, giving -1 -
        // 1 - 8 = -10, so the else branch runs and every other property takes its default.
        if (mask0 == -262144) {
            return TrueCallerUser(
                firstName = firstName,
                lastName = lastName,
                phoneNumber = phoneNumber,
                email = email,
                avatarUrl = avatarUrl,
                gender = gender,
                signature = signature,
                signatureAlgorithm = signatureAlgorithm,
                payload = payload,
                requestNonce = requestNonce,
                userLocale = userLocale,
                verificationTimestamp = verificationTimestamp,
                isSimChanged = isSimChanged,
                isTrueName = isTrueName,
                isAmbassador = isAmbassador,
                countryCode = countryCode,
                authorizationCode = authorizationCode,
                codeVerifier = codeVerifier,
            )
        } else {
            // Some properties were absent: the synthetic constructor applies their defaults from the mask
            val localConstructor: Constructor<TrueCallerUser>? = this.constructorRef
            // The field is read once into a local, so the null check and the call below use the
            // same value.
            return if (localConstructor == null) {
                // The parameter types are the 18 property types in declaration order, then the Int
                // mask, then Util.DEFAULT_CONSTRUCTOR_MARKER. Any mismatch with TrueCallerUser makes getDeclaredConstructor
                // throw NoSuchMethodException.
                val constructor =
                    TrueCallerUser::class.java
                        .getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Long::class.javaObjectType,
                            Boolean::class.javaObjectType,
                            Boolean::class.javaObjectType,
                            Boolean::class.javaObjectType,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType!!,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { this.constructorRef = it }
                // The arguments follow the looked-up parameter types in order. mask0 tells the
                // constructor which values to replace with defaults, and the final null fills the
                // marker parameter. Reflection wraps any exception the constructor throws in an
                // InvocationTargetException.
                constructor.newInstance(
                    firstName,
                    lastName,
                    phoneNumber,
                    email,
                    avatarUrl,
                    gender,
                    signature,
                    signatureAlgorithm,
                    payload,
                    requestNonce,
                    userLocale,
                    verificationTimestamp,
                    isSimChanged,
                    isTrueName,
                    isAmbassador,
                    countryCode,
                    authorizationCode,
                    codeVerifier,
                    mask0,
                    null,
                )
            } else {
                // Same call on the cached constructor, so later decodes skip the reflective
                // lookup.
                localConstructor.newInstance(
                    firstName,
                    lastName,
                    phoneNumber,
                    email,
                    avatarUrl,
                    gender,
                    signature,
                    signatureAlgorithm,
                    payload,
                    requestNonce,
                    userLocale,
                    verificationTimestamp,
                    isSimChanged,
                    isTrueName,
                    isAmbassador,
                    countryCode,
                    authorizationCode,
                    codeVerifier,
                    mask0,
                    null,
                )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: TrueCallerUser?,
    ) {
        // A null value throws instead of writing JSON null; nullSafe() handles null before this
        // method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in options order, even when its value is null. Moshi's JsonWriter
        // then keeps or drops each null pair according to its serializeNulls setting, so a later
        // fromJson may find those keys absent and fall back to the defaults.
        writer.beginObject()
        writer.name("first_name")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("phone_number")
        nullableStringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("avatar_url")
        nullableStringAdapter.toJson(writer, value_.avatarUrl)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value_.gender)
        writer.name("signature")
        nullableStringAdapter.toJson(writer, value_.signature)
        writer.name("signature_algorithm")
        nullableStringAdapter.toJson(writer, value_.signatureAlgorithm)
        writer.name("payload")
        nullableStringAdapter.toJson(writer, value_.payload)
        writer.name("request_nonce")
        nullableStringAdapter.toJson(writer, value_.requestNonce)
        writer.name("user_locale")
        nullableStringAdapter.toJson(writer, value_.userLocale)
        writer.name("verification_timestamp")
        nullableLongAdapter.toJson(writer, value_.verificationTimestamp)
        writer.name("is_sim_changed")
        nullableBooleanAdapter.toJson(writer, value_.isSimChanged)
        writer.name("is_true_name")
        nullableBooleanAdapter.toJson(writer, value_.isTrueName)
        writer.name("is_ambassador")
        nullableBooleanAdapter.toJson(writer, value_.isAmbassador)
        writer.name("country_code")
        nullableStringAdapter.toJson(writer, value_.countryCode)
        writer.name("authorization_code")
        nullableStringAdapter.toJson(writer, value_.authorizationCode)
        writer.name("code_verifier")
        nullableStringAdapter.toJson(writer, value_.codeVerifier)
        writer.endObject()
    }
}
