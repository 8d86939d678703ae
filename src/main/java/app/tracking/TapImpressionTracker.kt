package app.tracking

import androidx.camera.core.processing.DeferredCallRunnable
import app.jumbo.JumboAppCommunicator
import app.theme.AppHelper
import app.tracking.api.AnalyticsTracker
import app.tracking4.TrackingProvider
import app.util.MapUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Dispatches tap/impression tracking events for the tracking data of a provider.
 *
 * Events for the "jevent" table go straight to the analytics tracker;
 * events for any other table are handed to the Jumbo executor.
 */
object TapImpressionTracker : AnalyticsTracker {

    private const val EVENT_TAP = "tap"
    private const val EVENT_IMPRESSION = "impression"

    /**
     * Dispatches a tap event for every tracking data entry of the provider.
     */
    fun trackTap(
        provider: TrackingProvider?,
        commonMap: Map<String?, *>?
    ) {
        dispatchTrackingEvent(provider, EVENT_TAP, commonMap)
    }

    /**
     * Dispatches an impression event for every tracking data entry of the provider.
     */
    fun trackImpression(
        provider: TrackingProvider?,
        commonMap: Map<String?, *>?
    ) {
        dispatchTrackingEvent(provider, EVENT_IMPRESSION, commonMap)
    }

    /**
     * Common dispatch logic for tap and impression events.
     * Iterates all segments, builds a fresh segmentMap from segment-specific
     * and common event keys, then routes each segment's data independently.
     */
    private fun dispatchTrackingEvent(
        provider: TrackingProvider?,
        eventTypeKey: String,
        commonMap: Map<String?, *>?
    ) {
        // A null provider or null tracking data means no coroutine is launched.
        val segments = provider?.trackingData ?: return

        // Runs on Dispatchers.Default in GlobalScope, detached from the caller's lifecycle. A
        // throw ends the loop, skipping the remaining segments, and is logged by
        // TrackingErrorHandler.
        GlobalScope.launch(Dispatchers.Default + TrackingErrorHandler(CoroutineExceptionHandler.Key)) {
            for (segment in segments) {
                val eventKey = when (eventTypeKey) {
                    EVENT_IMPRESSION -> segment.getEventNames()?.getImpression()
                    EVENT_TAP -> segment.getEventNames()?.getTap()
                    "served" -> segment.getEventNames()?.getServed()
                    else -> segment.getEventNames()?.getEvent(eventTypeKey)
                }

                // Segments with no payload for this event type are skipped.
                if (eventKey.isNullOrEmpty()) continue

                // Segments without a table name are skipped.
                val tableName = segment.getTableName()?.takeIf { it.isNotEmpty() } ?: continue
                val segCommon = segment.getCommonPayload() ?: ""

                // Merge order: segment common payload, then the event payload, which replaces
                // same-named keys, then the caller's commonMap via MapUtils.addEntries.
                val segmentMap = HashMap<String, Any?>()
                val segCommonData = MapUtils.parseMap(segCommon)
                if (segCommonData != null) segmentMap.putAll(segCommonData)

                val tapImpressionData = MapUtils.parseMap(eventKey)
                if (tapImpressionData != null) segmentMap.putAll(tapImpressionData)

                MapUtils.addEntries(segmentMap, commonMap)

                // "jevent" rows go directly to the tracker. Rows for any other table go to the
                // Jumbo executor, and only while an analytics tracker is set.
                if (tableName == "jevent") {
                    AppHelper.analyticsTracker?.trackEventVars(segmentMap)
                } else {
                    AppHelper.analyticsTracker?.let {
                        JumboAppCommunicator.executor.post(
                            DeferredCallRunnable(segmentMap, tableName, 20, null)
                        )
                    }
                }
            }
        }
    }
}
