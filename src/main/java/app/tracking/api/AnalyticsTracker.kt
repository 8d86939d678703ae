/*
 * Routes snippet analytics. AnalyticsTracker's default methods forward to static functions in
 * TrackingDefaults and pass the tracker itself as `$self`, so implementers inherit one shared
 * behaviour. trackPayloadWithDoubleFormatting walks each tracking data entry of a provider and
 * builds a payload for the given trigger. Depending on the entry's table name, it sends that
 * payload either to AppHelper.analyticsTracker or to the Jumbo executor. Tap and impression
 * tracking require the implementing object to also be a TapImpressionTracker.
 */
package app.tracking.api

import androidx.camera.core.processing.DeferredCallRunnable
import app.jumbo.JumboAppCommunicator
import app.theme.AppHelper
import app.tracking.TapImpressionTracker
import app.tracking4.TrackingProvider
import app.util.MapUtils

interface AnalyticsTracker {
    fun trackSnippetClicked(actionData: TrackingProvider?, finalPayload: Map<String?, *>? = null, postback: Map<String?, Any?>? = null, prefix: Map<String?, Any?>? = null) =
        TrackingDefaults.trackSnippetClicked(this, actionData, finalPayload, postback, prefix)
    fun trackSnippetImpression(trackingData: TrackingProvider?, finalPayload: Map<String?, *>? = null, postback: Map<String?, Any?>? = null, prefix: Map<String?, Any?>? = null) =
        TrackingDefaults.trackSnippetImpression(this, trackingData, finalPayload, postback, prefix)
    fun trackPayloadWithDoubleFormatting(
        trackingDataProvider: TrackingProvider,
        trigger: String,
        additionalParams: Map<String?, *> = emptyMap<String?, Any?>(),
        additionCleverTapParams: Map<String?, *> = emptyMap<String?, Any?>(),
        additionalAppsFlyerParams: Map<String?, *> = emptyMap<String?, Any?>()
    ) = TrackingDefaults.trackPayloadWithDoubleFormatting(this, trackingDataProvider, trigger, additionalParams, additionCleverTapParams, additionalAppsFlyerParams)

    class TrackingDefaults {
        companion object {
            /**
             * Each entry is handled on its own. An entry with no event for the trigger, a blank
             * event, or a null or blank table name is skipped without affecting the others. A null
             * trackingData list sends nothing at all.
             */
            fun trackPayloadWithDoubleFormatting(
                `$self`: AnalyticsTracker,
                trackingDataProvider: TrackingProvider,
                trigger: String,
                additionalParams: Map<String?, *> = emptyMap<String?, Any?>(),
                additionCleverTapParams: Map<String?, *> = emptyMap<String?, Any?>(),
                additionalAppsFlyerParams: Map<String?, *> = emptyMap<String?, Any?>()
            ) {
                val trackingDataList = trackingDataProvider.trackingData
                if (trackingDataList != null) {
                    for (item in trackingDataList) {
                        val event = item.getEventNames()?.getEvent(trigger)
                        val payload: HashMap<String?, Any?>?
                        if (event != null && !event.isBlank()) {
                            // The payload is filled in a fixed order: the entry's common payload,
                            // then the event, then additionalParams. MapUtils decides how a key
                            // repeated across these sources ends up.
                            payload = HashMap()
                            MapUtils.addPayload(item.getCommonPayload(), payload)
                            MapUtils.addPayload(event, payload)
                            MapUtils.addAll(payload, additionalParams)
                        } else {
                            payload = null
                        }

                        if (payload != null) {
                            val tableName = item.getTableName()
                            if (tableName != null && !tableName.isBlank()) {
                                // The "jevent" table goes straight to AppHelper.analyticsTracker.
                                // Any other table is saved as a Jumbo event on its executor,
                                // but only when an event tracker exists.
                                if (tableName == "jevent") {
                                    // The payload was built with nullable keys. The unchecked cast
                                    // only satisfies trackEventVars's signature and does not check
                                    // the keys at runtime.
                                    @Suppress("UNCHECKED_CAST")
                                    AppHelper.analyticsTracker?.trackEventVars(payload as HashMap<String, Any?>)
                                } else {
                                    val rtTableName = tableName
                                    if (rtTableName != null && AppHelper.analyticsTracker != null) {
                                        // A new HashMap is built for every entry, so each posted
                                        // runnable gets its own payload even though several
                                        // entries are processed in one loop.
                                        JumboAppCommunicator.executor.post(DeferredCallRunnable(payload, rtTableName, 20, null))
                                    }
                                }
                            }
                        }
                    }
                }
            }

            /**
             * The cast throws ClassCastException if the tracker does not also implement
             * TapImpressionTracker.
             */
            fun trackSnippetClicked(
                `$self`: AnalyticsTracker,
                trackingData: TrackingProvider?,
                finalPayload: Map<String?, *>? = null,
                postback: Map<String?, Any?>?,
                prefix: Map<String?, Any?>?
            ) {
                (`$self` as TapImpressionTracker).trackTap(trackingData, finalPayload)
            }

            /**
             * This has the same requirement as trackSnippetClicked: the tracker must be a
             * TapImpressionTracker, or the cast fails at runtime.
             */
            fun trackSnippetImpression(
                `$self`: AnalyticsTracker,
                trackingData: TrackingProvider?,
                finalPayload: Map<String?, *>? = null,
                postback: Map<String?, Any?>?,
                prefix: Map<String?, Any?>?
            ) {
                (`$self` as TapImpressionTracker).trackImpression(trackingData, finalPayload)
            }
        }
    }
}
