/*
 * Turns an SDK response into a callback payload and builds the string map sent with an analytics
 * event. dispatchResult reads the status, type and body, and on status 200 takes a token and user
 * ID from the body's data object. It then reaches the callback once. buildEventParams combines
 * shared SDK state, a UTC timestamp and app info, and advances the shared retry counter on each
 * call.
 */
package app.auth2

import app.auth3.PriradorResponse
import app.auth3.ResponseType
import app.auth4.AuthSdk
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.json.JSONException
import org.json.JSONObject

object EventUtils {
    val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }
    val gson: Gson = Gson()

    fun dispatchResult(response: PriradorResponse?, callback: (JSONObject, String?, String?) -> Unit) {
        var token = ""
        var userId: String? = ""
        val result = JSONObject()
        try {
            val responseJson = JSONObject()
            // A null response gets a placeholder with status -1. That object itself, not wrapped
            // under "response", goes to the callback with a null token and user ID.
            if (response == null) {
                responseJson.put("statusCode", -1)
                responseJson.put("responseType", "null")
                responseJson.put("response", "{}")
                callback(responseJson, null, null)
                return
            }
            val responseType = response.responseType
            val statusCode = response.statusCode
            val body = response.response
            responseJson.put("statusCode", statusCode)
            responseJson.put("responseType", responseType)
            // A missing status or any status other than 200 stores the body, or the text {}, and
            // leaves token and userId as empty strings.
            if (statusCode == null || statusCode.toInt() != 200) {
                responseJson.put("response", body ?: "{}")
            } else {
                val data = body?.optJSONObject("data")
                // With no data object, the token becomes a non-blank requestId or else empty. The
                // body is echoed only when the response type is not ONETAP.
                if (body == null || data == null) {
                    val requestId = body?.optString("requestId")
                        ?.takeIf { str -> !str.isBlank() }
                        ?.let { body?.optString("requestId") }
                    token = requestId ?: ""
                    if (responseType !== ResponseType.ONETAP) {
                        responseJson.put("response", body.toString())
                    }
                } else {
                    // optString gives an empty string for a missing key, so token and userId here
                    // can be empty but not null.
                    val tokenValue = data.optString("token")
                    userId = data.optString("userId")
                    token = tokenValue
                }
            }
            // The callback receives responseJson serialized as a string under "response", not the
            // object itself.
            result.put("response", responseJson.toString())
        } catch (e: JSONException) {
            // The callback still gets whatever was collected so far.
        }
        callback(result, token, userId)
    }

    fun errorJson(errorCode: String, errorMessage: String): JSONObject {
        val json = JSONObject()
        json.put("errorCode", errorCode)
        json.put("errorMessage", errorMessage)
        return json
    }

    fun buildEventParams(eventName: String, eventParams: JSONObject): HashMap<String, String> {
        val hashMap = HashMap<String, String>()
        try {
            hashMap["event_name"] = eventName
            hashMap["platform"] = "android-headless"
            hashMap["sdk_version"] = "0.3.4"
            hashMap["inid"] = AuthSdk.installId
            hashMap["tsid"] = AuthSdk.transactionId
            hashMap["mid"] = AuthSdk.appId
            val retryCount = AuthSdk.retryCount
            // event_id takes the counter value before the increment: with retryCount 4, the event
            // is tagged "4" and the counter becomes 5.
            AuthSdk.retryCount = 1 + retryCount
            hashMap["event_id"] = retryCount.toString()
            val headlessRequest = AuthSdk.headlessRequest
            val requestJson = headlessRequest?.toJson()
            if (requestJson != null) {
                // The request is added to the caller's own eventParams object, so the caller sees
                // that change too.
                eventParams.put("request", requestJson.toString())
            }
            hashMap["event_timestamp"] = dateFormat.format(System.currentTimeMillis())
            hashMap["device_info"] = AuthSdk.browserInfo.toString()
            // mtid is sent only when the pending token is not blank.
            if (!AuthSdk.pendingToken.isBlank()) {
                hashMap["mtid"] = AuthSdk.pendingToken
            }
            val appInfo = AuthSdk.getAppInfo()
            val keys = appInfo.keys()
            while (keys.hasNext()) {
                val next = keys.next()
                if (next != null) {
                    // App info entries are copied as strings and overwrite any event parameter
                    // with the same key.
                    eventParams.put(next, appInfo.optString(next, ""))
                }
            }
            // event_params is serialized last so it carries the request and app info added above.
            hashMap["event_params"] = eventParams.toString()
        } catch (e: JSONException) {
            // Returns the parameters gathered before the failure.
        }
        return hashMap
    }
}
