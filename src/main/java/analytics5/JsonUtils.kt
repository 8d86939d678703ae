/*
 * Wraps Gson through ChatSdkState.gson, so the conversion functions return null until the SDK has
 * a core. Thrown exceptions are logged to Analytics. A null parse result is sent as an
 * UNABLE_TO_PARSE event carrying the raw value and the target type. The file also flattens chat
 * actions into string parameter maps and filters loose maps down to their string entries.
 */
package analytics5

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type
import java.util.HashMap
import app.analytics3.Analytics
import app.chat.model3.BottomSheetDataTypeV1
import app.chat.model3.ChatBaseAction
import app.chat.model3.RequestActionContent

object JsonUtils {
    @JvmStatic
    fun toJson(dataClass: Any): String? = try {
        ChatSdkState.gson?.toJson(dataClass)
    } catch (e: Exception) {
        Analytics.logException(e)
        null
    }

    /**
     * A null json returns null without reporting anything. A null result from Gson, including one
     * caused by gson being unavailable, is reported through reportParseFailure.
     */
    fun fromJson(classType: Class<*>, json: String?): Any? {
        json ?: return null
        return try {
            ChatSdkState.gson?.fromJson(json, classType).also {
                if (it == null) reportParseFailure(json.toString(), classType)
            }
        } catch (e: Exception) {
            Analytics.logException(e)
            null
        }
    }


    /**
     * Does the same as fromJson but for a parsed tree and any Type, so generic types such as those
     * from a TypeToken can be targeted.
     */
    fun JsonElement?.fromJsonElement(classType: Type): Any? {
        val json = this ?: return null
        return try {
            ChatSdkState.gson?.fromJson<Any>(json, classType).also {
                if (it == null) reportParseFailure(json.toString(), classType)
            }
        } catch (e: Exception) {
            Analytics.logException(e)
            null
        }
    }

    /**
     * The cast is unchecked, so the caller's T must agree with classType.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> JsonObject?.getFromJsonObject(
        key: String,
        classType: Class<T>
    ): T? { 
        // Returns null when the object is null or has no value under key.
        this?.get(key)?.let { json ->
            return json.fromJsonElement(classType) as T?
        }
        return null
    }

    fun  isSupportOrEmpty(value: String?) : Boolean {
        // True for null, an empty string, or exactly "support"; the match is case-sensitive.
        return value == null || value == "support" || value.isEmpty()
    }
    fun  handleTicketingFlow(payloadArgs: HashMap<String, String>) {
        if ("ticketing" == payloadArgs["flowType"] && payloadArgs["omniTicketingFlow"] == "true") {
            // Nothing is done for omni ticketing flows here
        }
    }

    @JvmStatic
    fun buildActionParams(action: ChatBaseAction?): HashMap<String, String> {
        val actionParams = HashMap<String, String>()
        actionParams["actionType"] = action?.type.toString()
        val requestActionContent = action?.content as? RequestActionContent
        requestActionContent?.let {
            actionParams["endpoint"] = it.url.toString()
            actionParams["requestBody"] = it.body?.let { toJson(it) }.toString()
            actionParams["requestParam"] = it.params.toString()
        }

        // Since content has one runtime type, at most one of the request or bottom-sheet branches
        // applies.
        val bottomSheetData = action?.content as? BottomSheetDataTypeV1

        if (bottomSheetData != null) {
            actionParams["bottomSheetType"] = "${bottomSheetData.bottomSheetType.toString()}"
        }
        return actionParams
    }

    fun reportParseFailure(value: String, type: Type) {
        val data: HashMap<String?, Any?> = hashMapOf("value" to value, "type" to type.toString())
        Analytics.logEvent("UNABLE_TO_PARSE", data)
    }

    /**
     * Skips entries whose key or value is not a String, and a null map gives an empty result; for
     * example, {"a":"b","c":1} becomes {"a":"b"}.
     */
    fun copyStringEntries(map: HashMap<*, *>?): HashMap<String, String> {
        val result = HashMap<String, String>()
        map?.forEach { (key, value) ->
            val stringKey = key as? String ?: return@forEach
            val stringValue = value as? String ?: return@forEach
            result[stringKey] = stringValue
        }
        return result
    }

}
