package video.data

import app.data.local.StoreDao

/**
 * Store backed by a DAO.
 */
class VideoStore(
    val dao: StoreDao,
)
