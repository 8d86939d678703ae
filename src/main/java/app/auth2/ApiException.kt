/*
 * Represents a failed API call as a message, a status code and an optional JSON body from the
 * server. It can be rendered as multi-line text or as a JSON object.
 */
package app.auth2

import org.json.JSONObject

class ApiException(val response: JSONObject?, val statusCode: Int, message: String) : Throwable(message) {
    override fun toString(): String {
        var text: String = "message: $message\nstatusCode: $statusCode"
        val json = response
        if (json != null) {
            text = "$text\n$json"
        }
        return text
    }

    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("message", message)
        json.put("statusCode", statusCode)
        // JSONObject.put with a null value removes the key, so a missing response leaves no
        // "response" entry.
        json.put("response", response)
        return json
    }
}
