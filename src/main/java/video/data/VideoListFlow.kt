package video.data

import androidx.room.coroutines.createFlow
import app.data.local.VideoDao
import app.data.local.VideoDaoImpl
import app.home.listeners.ActionHandler

/**
 * Stream of video list updates.
 */
class VideoListFlow(
    // Observe changes to the videos table
    val dao: VideoDao,
) {
    /**
     * The cast throws ClassCastException unless dao is a VideoDaoImpl. The flow re-queries
     * whenever the "videos" table is invalidated, outside a transaction.
     */
    /** Empties the videos table (the profile's failed-upload banner clears the local uploads). */
    fun deleteAll() = (dao as VideoDaoImpl).deleteAll()

    val videos = (dao as VideoDaoImpl).let { daoImpl ->
        createFlow(
            daoImpl.__db,
            false,
            arrayOf("videos"),
            ActionHandler(daoImpl, 1)
        )
    }
}
