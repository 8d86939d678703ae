package analytics4

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.elsator.android.ElsatorApplication
import com.elsator.android.database.DatabaseListener
import com.elsator.android.database.entity.PlayerEventsEntity
import com.elsator.android.manager.PlayerEventsDatabaseManager
import com.elsator.android.manager.PlayerEventsManager
import com.elsator.android.manager.worker.PlayerEventDispatcherWorker

/**
 * The players' side of the stored player events: records a video event and, once enough
 * events are stored, hands the batch to PlayerEventDispatcherWorker to be sent.
 */
object SeriesAutoPlayPrefs {
    /** Batch size: stored events are sent once this many have been counted. */
    const val AUTO_PLAY_STATUS = 3
    const val autoPlayEventType = AUTO_PLAY_STATUS

    val eventStore = Store()

    class Store {
        private fun database() = PlayerEventsDatabaseManager(
            ElsatorApplication.getInstance(), object : DatabaseListener<PlayerEventsEntity> {}
        )

        fun countEvents(): Int = database().getCount()

        fun getAutoPlayCount(): Int = countEvents()

        /** Starts one dispatch run, which sends the stored events in batches of [limit]. */
        fun loadEvents(limit: Int) {
            WorkManager.getInstance(ElsatorApplication.getInstance())
                .enqueue(OneTimeWorkRequestBuilder<PlayerEventDispatcherWorker>().build())
        }
    }

    fun sendVideoEvent(
        eventName: String,
        sessionId: String,
        position: Number?,
        unitId: Int?,
        sourceScreen: String?,
        sourceSection: String?,
        type: String,
        seriesId: Int?,
        playDuration: Int,
        bufferDuration: Int,
        playByUser: Boolean?,
        autoPlayType: String?,
        screenType: String?,
        showSlug: String?
    ) = PlayerEventsManager.sendEvent(
        eventName, sessionId, position, unitId, sourceScreen, sourceSection, type, seriesId,
        playDuration, bufferDuration, playByUser
    )
}
