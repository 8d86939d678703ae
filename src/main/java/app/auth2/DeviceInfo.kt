/*
 * Gathers device identifiers into string maps and merges them into one JSON object. collectIds
 * must run first: it fills the Android ID and media DRM maps and starts the advertising ID lookup
 * as a deferred job. buildJson then copies all the maps in, waiting for that job if needed. A
 * lookup that throws is stored as an error key instead of failing the call.
 */
package app.auth2

import android.content.Context
import android.provider.Settings
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

object DeviceInfo {
    var gaidDeferred: Deferred<Map<String, String>>? = null
    var androidIdMap = emptyMap<String, String>()
    var mediaDrmMap = emptyMap<String, String>()

    fun putAll(map: Map<String, String>, jsonObject: JSONObject) {
        for ((key, value) in map) {
            jsonObject.put(key, value)
        }
    }

    suspend fun buildJson(): JSONObject {
        val json = JSONObject()
        putAll(androidIdMap, json)
        putAll(mediaDrmMap, json)
        // If collectIds never ran, the deferred is null and the advertising ID keys are simply
        // left out.
        gaidDeferred?.await()?.let { gaidMap -> putAll(gaidMap, json) }
        return json
    }

    suspend fun collectIds(context: Context) {
        // Once the Android ID map holds either the ID or its error entry, later calls do nothing.
        if (androidIdMap.isEmpty()) {
            val contentResolver = context.contentResolver
            androidIdMap = try {
                mapOf(Pair("androidId", Settings.Secure.getString(contentResolver, "android_id")!!))
            } catch (e: Throwable) {
                mapOf<String, String>(Pair("androidIdError", "Failed to fetch android id"))
            }
            mediaDrmMap = try {
                BaseJourneyResponseView.fetchMediaDrmId()
            } catch (e: Throwable) {
                mapOf<String, String>(Pair("mediaIdError", "Failed to fetch media drm id"))
            }
            // runBlocking waits for its async child, so the advertising ID lookup has finished by
            // the time collectIds returns.
            runBlocking {
                gaidDeferred = async {
                    try {
                        GaidFetcher(context).fetchGaidMap()
                    } catch (e: Throwable) {
                        mapOf<String, String>(Pair("gaidError", "failed to fetch gaid"))
                    }
                }
            }
        }
    }
}
