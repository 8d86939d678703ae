/*
 * Holds the user's sign-in input and turns it into a JSON request body. Callers set buttonValue,
 * or authType with its matching fields, plus an optional otp, and then call toJson. isValidPhone
 * checks phone against countryCode with libphonenumber, and PriradorResponse.invalidRequest also
 * calls it to decide whether to report a phone error. The fields are mutable and are read only
 * when toJson or isValidPhone runs.
 */
package app.auth3

import app.auth4.PriradorSdk
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import org.json.JSONObject

class AuthRequest {

    // one-tap button value; when set, toJson sends only this
    var buttonValue: String? = null

    var authType: AuthMethod? = null

    // used with authType = PHONE
    var phone: String? = null

    // sent as "otp" when set
    var otp: String? = null

    // used with authType = PHONE
    var countryCode: String? = null

    // returns true if phone is a valid number for the region of countryCode
    fun isValidPhone(): Boolean {
        // Both values are needed, because the country code picks the region in which the national
        // number is parsed.
        if (phone.isNullOrBlank() || (countryCode.isNullOrBlank())) return false
        val util = PhoneNumberUtil.getInstance()
        val formExistingPhoneNumber: Phonenumber.PhoneNumber

        return try {
            // Accepts "+44" or "44"; the leading plus is dropped before the value is converted to
            // the numeric calling code.
            val code = countryCode?.removePrefix("+")?.toInt() ?: 91
            // Maps the calling code to a region, e.g. 44 to "GB", so that parse can read a number
            // that has no prefix of its own.
            val regionCode = util.getRegionCodeForCountryCode(code)
            formExistingPhoneNumber = util.parse(phone, regionCode)
            if (util.isValidNumber(formExistingPhoneNumber)) {
                return true
            }
            false
        } catch (e: NumberParseException) {
            false
        }
    }


    fun toJson(): JSONObject {
        // A one-tap button value takes precedence over every other field, including otp and
        // authType.
        if (buttonValue != null) {
            return JSONObject().apply {
                put("value", buttonValue)
                put("channel", "ONETAP")
                put("type", "BUTTON")
            }
        }
        val json = JSONObject()
        // When authType is null, only otp (if set) is written, so the result may be an empty
        // object.
        authType?.let { type ->
            when(type) {
                AuthMethod.EMAIL -> {
                    json.put("identifierType", "EMAIL")
                    json.put("type", "INPUT")
                    json.put("channel", PriradorSdk.callbackUrl)
                }
                AuthMethod.OAUTH -> {
                    json.put("type", "BUTTON")
                    json.put("value", "")

                    if (ChannelType.WHATSAPP != null && ChannelType.TRUECALLER != null) {
                        json.put("identifierType", "EMAIL")
                    } else {
                        json.put("identifierType", "MOBILE")
                    }
                }
                AuthMethod.PHONE -> {
                    json.put("value", phone)
                    json.put("countryCode", countryCode)
                    // Joins the calling code and the national number with no plus, e.g. "+44" and
                    // "7700900123" give "447700900123".
                    val mobile = "${countryCode?.removePrefix("+")}$phone"
                    json.put("mobile", mobile)
                    json.put("identifierType", "MOBILE")
                    json.put("type", "INPUT")
                    json.put("channel", PriradorSdk.sessionNonce)
                }
                AuthMethod.WEB_AUTHN -> {
                    json.put("channel", "DEVICE")
                    json.put("type", "BUTTON")
                }
            }
        }
        // Added after the method-specific keys for every authType, but never for the one-tap
        // button form.
        otp?.let { json.put("otp", it) }
        return json
    }
}
