/*
 * Entry point for analytics events. Callers set clientInfo first; sendCustomEvent and
 * sendCertEvent then post work to the Jumbo worker thread, and saveEvent combines an envelope and
 * a header into one JSON row queued for insertion into the cache database. clientInfo also serves
 * as the setup flag: getApplication, logMessage and reportException each branch on whether it is
 * null.
 */
package app.jumbo

import android.app.Application
import android.content.ContentValues
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import app.analytics3.Analytics
import app.chat.sdk.ChatSdkIdentity
import analytics5.ChatSdkState
import app.diagnostics.BeaconEvent
import app.diagnostics.CertificatePinningEvent
import java.util.Random
import org.json.JSONObject

object JumboAppCommunicator {

    @JvmField
    var clientInfo: ChatSdkIdentity? = null
    val executor = WorkerThread("Jumbo")
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The !! sits outside the try, so a missing clientInfo throws to the caller instead of being
     * reported. The stored row keeps the header as an object and the envelope as JSON text, e.g.
     * {"header":{...},"payload":"{\"key\":...}"}.
     */
    @JvmStatic
    fun saveEvent(eventName: String?, url: String?, payload: JSONObject?) {
        val clientInfo = this.clientInfo!!

        try {
            val updatedPayload = JsonPayloadBuilder.buildEnvelope(eventName, url, payload)
            InstanceHolder.getInstance()

            val appInfo = JsonPayloadBuilder.buildHeader(clientInfo)
            val deviceId = clientInfo.getDeviceId()

            val jsonObject = JSONObject()
            jsonObject.put("header", appInfo)
            jsonObject.put("payload", updatedPayload.toString())

            // The flag is 1 only when the device id is neither null nor empty.
            val deviceIdPresent = if (!TextUtils.isEmpty(deviceId)) 1 else 0

            val cacheObject = CacheDatabase.getInstance()
            val db = cacheObject.writableDatabase

            val values = ContentValues()
            // The row id uses the same random-long-plus-milliseconds form as unique_id_key.
            values.put("id", Random().nextLong().toString() + "_" + System.currentTimeMillis())
            values.put("cache_data", jsonObject.toString())
            values.put("device_id_present", deviceIdPresent)

            // The insert runs later on the cache's own worker, so this try does not catch failures
            // inside the task.
            val task = CacheInsertTask(db, values)
            cacheObject.worker.post(task)

        } catch (e: Exception) {
            reportException(e)
        }
    }

    @JvmStatic
    fun getApplication(): Application? {
        if (clientInfo != null) return ChatSdkState.application
        return null
    }

    @JvmStatic
    fun logMessage(TAG: String?, message: String?) {
        // Logs only when clientInfo is null, and a new Exception supplies the stack trace.
        if (clientInfo == null) {
            Log.e("JUMBO", "JumboAppCommunicator not setup properly", Exception())
        }
    }

    @JvmStatic
    fun reportException(throwable: Throwable) {
        // After setup, exceptions go to Analytics; before setup, they are only written to Logcat.
        if (clientInfo != null) {
            Analytics.Instance.logException(throwable)
        } else {
            Log.e("JUMBO", "JumboAppCommunicator not setup properly", throwable)
        }
    }

    fun sendCustomEvent(beaconEvent: BeaconEvent) {
        val task = JsonEventTask(beaconEvent)
        executor.post(task)
    }

    fun sendCertEvent(certificatePinningEvent: CertificatePinningEvent, customSource: String?) {
        // A null customSource falls back to "jevent", and the empty url is stored as "". Build and
        // save errors are reported on the worker thread, not thrown.
        val task = Runnable {
            try {
                saveEvent(customSource ?: "jevent", "", JsonPayloadBuilder.buildCertPayload(certificatePinningEvent))
            } catch (e: Exception) {
                reportException(e)
            }
        }
        executor.post(task)
    }
}
