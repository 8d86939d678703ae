package video.data

import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import app.data.local.VideoDao
import app.data.local.VideoDaoImpl
import app.data.local.VideoInsertAdapter
import app.entity.VideoEntity
import app.home.listeners.ActionHandler

/**
 * Stream of video updates.
 */
class VideoFlow(
    // Observe changes to the videos table
    val dao: VideoDao,
) {
    /**
     * The cast throws ClassCastException unless dao is a VideoDaoImpl. The flow re-queries
     * whenever the "videos" table is invalidated, outside a transaction.
     */
    val videos = (dao as VideoDaoImpl).let { daoImpl ->
        createFlow(
            daoImpl.__db,
            false,
            arrayOf("videos"),
            ActionHandler(daoImpl, 1)
        )
    }

    /** Inserts (or replaces) the video row in a write transaction; [videos] then emits again. */
    suspend fun saveVideo(item: VideoEntity) {
        val daoImpl = dao as VideoDaoImpl
        performSuspending(daoImpl.__db, false, true) { connection ->
            VideoInsertAdapter(daoImpl).insert(connection, item)
        }
    }
}
