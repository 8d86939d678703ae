/*
 * Front for the videos table filtered by user id, with BySeries variants that also narrow by
 * series slug. Observable reads come back as DAO Flows. The list getters, insert, update, delete
 * and the failed-to-inqueue reset run as direct DAO calls. getCountOfVideoForUpload and the
 * nullable getEntityByStatuses form the upload queue check: the count is read first, and the row
 * is fetched only when the count is positive.
 */
package com.elsator.android.database.repo

import androidx.annotation.WorkerThread
import kotlinx.coroutines.flow.Flow
import com.elsator.android.database.dao.VideoDao
import com.elsator.android.database.entity.VideoEntity
import com.elsator.android.enums.VideoStatus

class VideoRepo(private val dao: VideoDao) {
    /**
     * Created once with the repo, so all collectors share this Flow instance.
     */
    val allVideos: Flow<List<VideoEntity>> = dao.getAll()

    /**
     * Each Flow emits the matching rows again whenever the videos table changes.
     */
    fun allUploadCanceledVideos(userId: Int): Flow<List<VideoEntity>> {
        return dao.getUploadCanceledEntitiesLiveData(userId)
    }
    /**
     * Each series-scoped twin takes the slug first and the user id second, matching the DAO's
     * argument order.
     */
    fun allUploadCanceledVideosBySeries(seriesSlug: String, userId: Int): Flow<List<VideoEntity>> {
        return dao.getUploadCanceledEntitiesBySeriesLiveData(seriesSlug, userId)
    }

    fun allUploadFailedVideos(userId: Int): Flow<List<VideoEntity>> {
        return dao.getUploadFailedEntitiesLiveData(userId)
    }

    fun allUploadFailedVideosBySeries(seriesSlug: String, userId: Int): Flow<List<VideoEntity>> {
        return dao.getUploadFailedEntitiesBySeriesLiveData(seriesSlug, userId)
    }

    fun allUploadFinishedUpdateFailedEntitiesBySeriesLiveData(seriesSlug: String, userId: Int): Flow<List<VideoEntity>> {
        return dao.getUploadFinishedUpdateFailedEntitiesBySeriesLiveData(seriesSlug, userId)
    }

    fun allUploadFinishedUpdateFailedEntitiesLiveData(userId: Int): Flow<List<VideoEntity>> {
        return dao.getUploadFinishedUpdateFailedEntitiesLiveData(userId)
    }

    fun allUploadInqueueVideos(userId: Int): Flow<List<VideoEntity>> {
        return dao.getUploadInqueueEntitiesLiveData(userId)
    }

    fun allUploadInqueueVideosBySeries(seriesSlug: String, userId: Int): Flow<List<VideoEntity>> {
        return dao.getUploadInqueueEntitiesBySeriesLiveData(seriesSlug, userId)
    }

    fun allUploadProgressVideos(userId: Int): Flow<List<VideoEntity>> {
        return dao.getUploadProgressEntitiesLiveData(userId)
    }

    fun allUploadProgressVideosBySeries(seriesSlug: String, userId: Int): Flow<List<VideoEntity>> {
        return dao.getUploadProgressEntitiesBySeriesLiveData(seriesSlug, userId)
    }

    fun allUploadSuccessfulVideos(userId: Int): Flow<List<VideoEntity>> {
        return dao.getUploadSuccessfulEntitiesLiveData(userId)
    }

    fun allUploadSuccessfulVideosBySeries(seriesSlug: String, userId: Int): Flow<List<VideoEntity>> {
        return dao.getUploadSuccessfulEntitiesBySeriesLiveData(seriesSlug, userId)
    }

    fun delete(entity: VideoEntity) {
        dao.deleteASync(entity)
    }

    /**
     * Returns a new MutableList copied from the DAO result, so callers may edit it without
     * touching the DAO's list.
     */
    fun getEntitiesByStatuses(
        statuses: Array<VideoStatus>,
        userId: Int
    ): MutableList<VideoEntity> {
        return dao.getEntitiesByStatuses(statuses, userId).toMutableList()
    }

    fun getEntitiesByStatusesAndSeries(
        statuses: Array<VideoStatus>,
        seriesSlug: String,
        userId: Int
    ): MutableList<VideoEntity> {
        return dao.getEntitiesByStatusesAndSeries(statuses, seriesSlug, userId).toMutableList()
    }

    /**
     * Emits the matching rows themselves; callers count them.
     */
    fun getEntitiesCountByStatuses(
        statuses: Array<VideoStatus>,
        userId: Int
    ): Flow<List<VideoEntity>?> {
        return dao.getEntitiesCountByStatuses(statuses, userId)
    }

    /**
     * Filters by status alone with no user id, unlike the userId overload of getEntityByStatuses.
     */
    fun getEntityByStatus(status: VideoStatus): VideoEntity {
        return dao.getEntityByStatus(status)
    }

    fun getEntityByStatuses(status: Array<VideoStatus>, userId: Int): VideoEntity {
        return dao.getEntityByStatuses(status, userId)
    }

    fun getVideoBySlug(slug: String): VideoEntity? {
        return dao.getBySlug(slug)
    }

    @WorkerThread
    fun insert(item: VideoEntity) {
        dao.insert(item)
    }

    /**
     * Routes to the DAO's updateSync; this repo exposes no call to the DAO's plain update.
     */
    fun update(entity: VideoEntity) {
        dao.updateSync(entity)
    }

    /**
     * Passes no user id or series slug, so any narrowing of the rows it changes lives in the DAO's
     * query.
     */
    fun updateFailedToInqueue() {
        dao.updateFailedToInqueue()
    }

    /**
     * Arrays are invariant, so this overload needs an Array<VideoStatus?>. Like getEntityByStatus,
     * it has no userId filter. Null when no row has any of the statuses (UploadService's empty queue).
     */
    fun getEntityByStatuses(status: Array<VideoStatus?>): VideoEntity? {
        // Nulls are dropped once, and the same array feeds both queries, so the count and the
        // fetch see the same statuses.
        val statuses = status.filterNotNull().toTypedArray()
        // Example: with three matching rows the count is 3 and the row query runs. With zero rows
        // it returns null without calling the DAO's getEntityByStatuses.
        return if (dao.getCountOfVideoForUpload(statuses) > 0) dao.getEntityByStatuses(statuses) else null
    }

    /** Number of rows in any of these statuses (UploadService: is anything left to upload). */
    fun getCountOfVideoForUpload(status: Array<VideoStatus?>): Int {
        // Drops nulls first, so an all-null array reaches the DAO as an empty array.
        return dao.getCountOfVideoForUpload(status.filterNotNull().toTypedArray())
    }
}
