/*
 * Sends stored player events to the server as a blocking WorkManager job. doWork builds
 * apiService, asks the EventStore (which holds this worker as its BatchProcessor) to load events,
 * then blocks on lock until finished is set. dispatch filters each batch, posts it on the io
 * scheduler and hands the unfiltered batch to a DispatchCallback. An empty batch instead sets
 * finished under lock and wakes doWork, which then returns success.
 */
package com.elsator.android.manager.worker

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import analytics4.AuthHelper
import analytics4.EventStore
import app.entity.PlayerEventsEntity
import auth.ApiClient
import auth.ApiService
import app.serverconfig.ConnectivityMonitor
import auth.DisposableHolder
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.player.PlayerEventsEntityForRequest
import com.elsator.android.data.model.player.PlayerEventsEntityWrapper
import database.schema.BatchProcessor
import io.reactivex.schedulers.Schedulers
import player.events.DispatchCallback

public class PlayerEventDispatcherWorker(context: Context,
                                   workerParams: WorkerParameters) : Worker(context, workerParams),
    BatchProcessor {

    /**
     * Assigned at the start of doWork, before loadEvents, so dispatch must not run before doWork;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var apiService: ApiService

    val scheduler = EventStore(context, this)

    /**
     * Monitor guarding finished: dispatch writes the flag and notifies on this object from
     * whatever thread calls it, while doWork waits on it.
     */
    val lock = Object()

    private var finished = false

    // holds the rx subscriptions made while dispatching events
    private val disposables = DisposableHolder()

    private val MAX_RETRIES = 3

    override fun doWork(): Result {
        apiService = ApiClient.createService(ConnectivityMonitor(applicationContext as ElsatorApplication))
        Log.d("y", "doWork 4")
        scheduler.loadEvents(MAX_RETRIES)
        synchronized(lock) {
            try {
                // The loop rechecks finished after every wakeup. wait releases lock in the
                // meantime so dispatch can enter its synchronized block. An interrupt while
                // waiting lands in the catch below and returns failure.
                while (!finished) lock.wait()
            } catch (e: Exception) {
                e.printStackTrace()
                return Result.failure()
            }
        }
        return Result.success()
    }

    override fun dispatch(data: List<PlayerEventsEntity>) {
        if (data.isNotEmpty()) {
            val filteredRequestData = mutableListOf<PlayerEventsEntityForRequest>()
            for (it:PlayerEventsEntity in data) {
                // Keeps only events with a seriesId above 0 and a contentUnitId other than -1. An
                // event with seriesId null or 0, or with contentUnitId -1, is left out of the
                // request but is still passed in data to the callback.
                if(it.seriesId != null && it.seriesId!! > 0 && it.contentUnitId != -1) {
                    filteredRequestData.add(
                        PlayerEventsEntityForRequest(
                            it.eventName,
                            it.sessionId,
                            it.timestamp,
                            it.eventUid,
                            AuthHelper.currentUserId,
                            it.contentUnitId,
                            it.seekPosition,
                            it.source,
                            it.sourceSection,
                            it.deviceType,
                            it.playType,
                            it.seriesId,
                            it.playStartedTime,
                            it.playBufferTime,
                            it.seekbarMoved
                        )
                    )
                }
            }
            val wrapper = PlayerEventsEntityWrapper(filteredRequestData)
            val params = HashMap<String, String>()
            params["lang"] = "en"
            // The subscription is kept in disposables, and the callback receives the full input
            // list, including events the filter dropped.
            disposables.add(
                apiService.recordPlayerEvents(params, wrapper)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribeWith(DispatchCallback(this, data.toMutableList()))
            )
        } else {
            synchronized(lock) {
                finished = true
                lock.notifyAll()
            }
        }
    }

    /**
     * Reloads events with the same retry limit that doWork uses.
     */
    override fun onDelete() {
        scheduler.loadEvents(MAX_RETRIES)
    }
}
