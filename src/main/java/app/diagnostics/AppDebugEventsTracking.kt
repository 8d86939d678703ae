/*
 * Builds and serializes debug events that carry an event name, optional app metadata and a
 * free-form metadata map. builder() returns a Builder preset with the default event name and, when
 * JumboAppCommunicator.clientInfo is set, metadata read from the device and build config.
 * Builder.build wraps the fields into an event and posts a TaskRunnable for it on
 * JumboAppCommunicator's executor, so nothing is returned to the caller. toJson turns an event
 * into the JSON payload, and equals and hashCode compare events by their three fields.
 */
package app.diagnostics

import android.os.Build
import apptype.AppType
import events.DebugEventName
import app.jumbo.JsonPayloadBuilder
import app.jumbo.JumboAppCommunicator
import org.json.JSONException
import org.json.JSONObject
import app.profile.TaskRunnable
import com.elsator.android.BuildConfig

class AppDebugEventsTracking(
    val eventName: EventNameSource?,
    val appMetaData: AppMetaData?,
    val metaData: Map<*, *>?
) {

    companion object {
        /** A builder with the default event name and this device's app metadata. */
        @JvmStatic
        fun builder(): Builder = AppDebugEventsTrackingFactory.createBuilder()

        /**
         * Requires a non-null eventName and a non-null JumboAppCommunicator.clientInfo, because
         * the !! operators throw otherwise.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun toJson(appDebugEvents: AppDebugEventsTracking): JSONObject {
            with(JSONObject()) {
                val eventName = appDebugEvents.eventName
                val metaData = appDebugEvents.metaData
                JsonPayloadBuilder.putIfNotEmpty("event_name", eventName!!.eventName, this)
                appDebugEvents.appMetaData?.let {
                    put("app_meta_data", JSONObject().also { appMetaDataObj ->
                        appMetaDataObj.put("os_version", it.osVersion)
                        appMetaDataObj.put("device_model", it.deviceModel)
                        appMetaDataObj.put("app_version", it.appVersion)
                        appMetaDataObj.put("app_type", it.appType)
                        // With org.json, putting a null value removes the key, so the nested
                        // object never contains "tag".
                        appMetaDataObj.put("tag", null)
                    })
                }
                // A null map leaves "metadata" out. Otherwise the map is copied into a mutable map
                // and converted by JSONObject's map constructor.
                metaData?.let {
                    val hashMap = it.toMutableMap()
                    put("metadata", JSONObject(hashMap))
                }
                val clientType = JumboAppCommunicator.clientInfo!!.getAppId()
                // This top-level "app_type" is the client app id in upper case, separate from
                // app_type inside app_meta_data.
                put("app_type", clientType.uppercase())
                return this
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppDebugEventsTracking) return false
        return eventName == other.eventName && appMetaData == other.appMetaData && metaData == other.metaData
    }

    /**
     * Uses the same three fields as equals, so equal events hash alike. It throws if eventName is
     * null.
     */
    override fun hashCode(): Int {
        // The snippet info is always null and adds nothing but the extra factor of 31
        val result = (eventName!!.hashCode() * 961 + (appMetaData?.hashCode() ?: 0)) * 31
        return result + (metaData?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "AppDebugEventsTracking(eventName=$eventName, snippetInfo=null, appMetaData=$appMetaData, metaData=$metaData)"
    }

    class AppDebugEventsTrackingFactory private constructor() {
        companion object {
            @JvmStatic
            fun createBuilder(): Builder {
                val eventName = EventNameSource.EVENT_NAME
                return Builder().also {
                    it.eventName = eventName
                    it.appMetaData = null
                    it.metaData = null
                    // Without client info, appMetaData stays null and toJson omits
                    // "app_meta_data".
                    if (JumboAppCommunicator.clientInfo != null) {
                        val appType = AppType.APP_TYPE_UNSPECIFIED

                        val metaDataBuilder = AppMetaData.Builder()
                        metaDataBuilder.osVersion = null
                        metaDataBuilder.deviceModel = null
                        metaDataBuilder.appVersion = null
                        metaDataBuilder.appType = appType

                        val sdkInt = Build.VERSION.SDK_INT.toString()
                        metaDataBuilder.osVersion = sdkInt

                        val manufacturer = Build.MANUFACTURER
                        val model = Build.MODEL
                        // Two spaces separate the parts, so manufacturer "Acme" and model "X1"
                        // give "Acme  X1".
                        val deviceModel = "$manufacturer  $model"
                        metaDataBuilder.deviceModel = deviceModel

                        // A null version name becomes an empty string rather than null.
                        val appVersion = BuildConfig.VERSION_NAME ?: ""
                        metaDataBuilder.appVersion = appVersion

                        // The arguments follow AppMetaData's parameter order (appVersion,
                        // deviceModel, osVersion, appType), which differs from the order the
                        // builder fields are set in.
                        it.appMetaData = AppMetaData(
                            appVersion,
                            metaDataBuilder.deviceModel,
                            metaDataBuilder.osVersion,
                            appType
                        )
                    }
                }
            }
        }
    }

    interface EventNameSource {
        val eventName: String

        companion object {
            /**
             * The event name every new builder starts with.
             */
            val EVENT_NAME: EventNameSource = DebugEventName.API_CURL
        }
    }

    class Builder {
        var eventName: EventNameSource? = null
        var appMetaData: AppMetaData? = null
        var metaData: Map<*, *>? = null

        /**
         * Returns nothing, and serialization and sending happen later on the executor's thread.
         */
        fun build() {
            val appDebugEvents = AppDebugEventsTracking(
                eventName,
                appMetaData,
                metaData
            )
            JumboAppCommunicator.executor.post(
                TaskRunnable(appDebugEvents, 1)
            )
        }

        fun builderName(eventName: EventNameSource) {
            this.eventName = eventName
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Builder) return false
            return eventName == other.eventName && appMetaData == other.appMetaData && metaData == other.metaData
        }

        /**
         * Uses the same formula as the event's hashCode, so a builder and the event built from it
         * hash alike. It throws when eventName is null.
         */
        override fun hashCode(): Int {
            // The snippet info is always null and adds nothing but the extra factor of 31
            val result = (eventName!!.hashCode() * 961 + (appMetaData?.hashCode() ?: 0)) * 31
            return result + (metaData?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "Builder(eventName=$eventName, snippetInfo=null, appMetaData=$appMetaData, metaData=$metaData)"
        }
    }

}
