package app.util

import org.json.JSONException
import org.json.JSONObject

/** Tracking payload maps: a JSON object text turned into entries, and entries merged into a payload. */
object MapUtils {

    /** The entries of a JSON object text (JSON null as null); null for null, blank or malformed text. */
    @JvmStatic
    fun parseMap(json: String?): HashMap<String, Any?>? {
        if (json.isNullOrBlank()) return null
        return try {
            val obj = JSONObject(json)
            val map = HashMap<String, Any?>()
            for (key in obj.keys()) {
                val value = obj.get(key)
                map[key] = if (value == JSONObject.NULL) null else value
            }
            map
        } catch (e: JSONException) {
            null
        }
    }

    /** Adds the entries of a JSON object text to target; later keys replace earlier ones. */
    @JvmStatic
    fun addPayload(json: String?, target: MutableMap<String?, Any?>) {
        parseMap(json)?.let { target.putAll(it) }
    }

    @JvmStatic
    fun addAll(target: MutableMap<String?, Any?>, source: Map<String?, *>?) {
        source?.let { target.putAll(it) }
    }

    /** Adds source's entries to target, skipping null keys. */
    @JvmStatic
    fun addEntries(target: MutableMap<String, Any?>, source: Map<String?, *>?) {
        source?.forEach { (key, value) -> if (key != null) target[key] = value }
    }
}
