package app.tracking.api

import app.zalvozo.ChatAnalytics
import app.executor.AsyncExecutor
import app.tracking.TapImpressionTracker
import app.tracking4.TrackingProvider
import app.util.MapUtils

/**
 * Tracking entry points, with default bodies in TrackingDefaults.
 */
interface AnalyticsTracker {
    fun trackSnippetClicked(actionData: TrackingProvider?, finalPayload: Map<String?, *>?, postback: Map<String?, Any?>?, prefix: Map<String?, Any?>?)
    fun trackSnippetImpression(trackingData: TrackingProvider?, finalPayload: Map<String?, *>?, postback: Map<String?, Any?>?, prefix: Map<String?, Any?>?)
    fun trackPayloadWithDoubleFormatting(
        trackingDataProvider: TrackingProvider,
        trigger: String,
        additionalParams: Map<String?, *>,
        additionCleverTapParams: Map<String?, *>,
        additionalAppsFlyerParams: Map<String?, *>
    )

    class TrackingDefaults {
        companion object {
            /**
             * Builds one payload per tracking entry whose event for trigger is non-blank. Entries
             * with no such event, and entries with a blank table name, send nothing.
             */
            fun trackPayloadWithDoubleFormatting(
                `$self`: AnalyticsTracker,
                trackingDataProvider: TrackingProvider,
                trigger: String,
                additionalParams: Map<String?, *> = emptyMap<String?, Any?>(),
                additionCleverTapParams: Map<String?, *> = emptyMap<String?, Any?>(),
                additionalAppsFlyerParams: Map<String?, *> = emptyMap<String?, Any?>()
            ) {
                val trackingDataList = trackingDataProvider.trackingDataList
                if (trackingDataList != null) {
                    for (item in trackingDataList) {
                        val event = item.eventNames?.getEvent(trigger)
                        val payload: HashMap<String?, Any?>?
                        if (event != null && !event.isBlank()) {
                            payload = HashMap()
                            // Payload parts are added in this order: the entry's common payload,
                            // the event, then additionalParams.
                            MapUtils.addPayload(item.commonPayload, payload)
                            MapUtils.addPayload(event, payload)
                            MapUtils.addAll(payload, additionalParams)
                        } else {
                            payload = null
                        }

                        if (payload != null) {
                            val tableName = item.tableName
                            if (tableName != null && !tableName.isBlank()) {
                                // The "jevent" table goes straight to ChatAnalytics.eventTracker.
                                // Any other table is sent through AppRtTracker on AsyncExecutor,
                                // but only when an event tracker exists.
                                if (item.tableName == "jevent") {
                                    ChatAnalytics.eventTracker?.trackEventVars(payload)
                                } else {
                                    val rtTableName = item.tableName
                                    if (rtTableName != null && ChatAnalytics.eventTracker != null) {
                                        // The table name is captured as a non-null local before
                                        // the lambda runs on another thread.
                                        AsyncExecutor.instance.execute { AppRtTracker.trackRtBulk(payload, rtTableName, true) }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            /**
             * The receiver must be a TapImpressionTracker. Any other type throws
             * ClassCastException, and the same holds for trackSnippetImpression.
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
