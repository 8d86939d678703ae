/*
 * Filters analytics events against the logging configuration. Each passing event is either sent
 * straight through the rest manager or stored in a local database, with stored events uploaded in
 * batches. Batched work runs in this engine's own scope on IO threads. A mutex lets only one
 * coroutine at a time insert and upload. The background worker is scheduled at most once per
 * engine instance.
 */
package com.dorvador.sdk.mediation.analytics

import android.content.Context
import com.dorvador.sdk.mediation.AdConfigurationProvider
import com.dorvador.sdk.mediation.Logging
import com.dorvador.sdk.mediation.analytics.db.AnalyticsDatabase
import com.dorvador.sdk.mediation.analytics.db.PersistedEvent
import com.dorvador.sdk.mediation.analytics.db.PersistedEventDao
import com.dorvador.sdk.mediation.analytics.worker.EventLoggerWorker
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class AnalyticsEngine(
    private val context: Context,
    private val analyticsRestManager: AnalyticsRestManager,
    private val adConfigurationProvider: AdConfigurationProvider,
) : Analytics, CoroutineScope {
    private val uploadMutex = Mutex()
    private val job: CompletableJob = Job()

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.IO

    /**
     * Read once on first use, so later configuration changes are not seen. A null configuration at
     * that moment disables logging for this instance.
     */
    private val logging: Logging? by lazy {
        adConfigurationProvider.adConfiguration?.config?.logging
    }

    private val eventsDao: PersistedEventDao? by lazy {
        AnalyticsDatabase.getInstance(context)?.eventsDao()
    }

    private val isWorkerScheduled = AtomicBoolean(false);

    // Persists the event and uploads stored events in batches once enough have accumulated.
    private suspend fun maybeUploadEventsImmediately(logger: Logging, event: Event) {
        uploadMutex.withLock {
            eventsDao?.insert(PersistedEvent(log = event, timestamp = System.currentTimeMillis()))

            // Zero or negative batch sizes fall back to 50; for example, a batchSize of 0 uploads
            // once 50 events are stored.
            val desiredBatchSize = logger.batchSize.takeIf { it > 0 } ?: 50
            if ((eventsDao?.getCount() ?: 0) >= desiredBatchSize) {
                var persistedEvents = eventsDao?.getFirst(desiredBatchSize)
                // Drains the table one batch at a time; a failure stops the loop and keeps those
                // rows for a later attempt.
                while (!persistedEvents.isNullOrEmpty()) {
                    val idsAndEvents = persistedEvents.map { it.log to it.id }
                    val (events, ids) = idsAndEvents.unzip()
                    val result = logEvent(events)
                    if (result is Success) {
                        // Rows are deleted only after a successful upload, so unsent events stay
                        // stored.
                        eventsDao?.removeIds(ids.toSet())
                    } else if (result is Failure) {
                        break
                    }
                    persistedEvents = eventsDao?.getFirst(desiredBatchSize)
                }
            }
        }
    }

    private fun scheduleEventWorkerIfNeeded() {
        if (isWorkerScheduled.compareAndSet(false, true))
            EventLoggerWorker.scheduleWorker(context = context)
    }

    private suspend fun logEvent(events: List<Event>): EventUploadResult {
        return analyticsRestManager.logEventSynchronously(events)
    }

    override fun logEvent(event: Event) {
        logging?.let { logger: Logging ->
            if (logger.isLogEnabled) {
                val eventType = event.eventType.name
                val adType = event.adType
                // A null or empty list allows every event type, and the check compares against the
                // enum name.
                val isEnabledEventType = logger.enabledAdEventTypes
                    ?.let { list -> list.isEmpty() || list.contains(eventType) }
                    ?: true
                // Ad types are filtered per event type name; if that name has no entry, the event
                // passes.
                val isEnabledAdType = logger.enabledAdTypes?.get(eventType)
                    ?.contains(adType) ?: true
                if (isEnabledEventType && isEnabledAdType) {
                    if (logger.uploadImmediately) {
                        analyticsRestManager.logEvent(event)
                    } else {
                        scheduleEventWorkerIfNeeded()
                        // Runs off the caller's thread, so storing and uploading never block
                        // logEvent.
                        launch {
                            maybeUploadEventsImmediately(logger, event)
                        }
                    }
                }
            }
        }
    }

}
