package video.data

import app.data.local.NotificationV2Dao

/**
 * Store backed by a DAO.
 */
class VideoStore(
    val dao: NotificationV2Dao,
)
