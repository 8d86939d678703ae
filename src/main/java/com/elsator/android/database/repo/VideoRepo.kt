package com.elsator.android.database.repo

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import com.elsator.android.database.dao.VideoDao
import com.elsator.android.database.entity.VideoEntity
import com.elsator.android.enums.VideoStatus

/**
 * Queries without a slug are scoped by userId. The BySeries variants add the series slug on top.
 */
class VideoRepo(private val dao: VideoDao) {
    /**
     * Created once with the repo, so all observers share this LiveData instance.
     */
    val allVideos: LiveData<*> = dao.getAll()

    /**
     * Star-projected LiveData: observed values are Any? and must be cast before use.
     */
    fun allUploadCanceledVideos(userId: Int): LiveData<*> {
        return dao.getUploadCanceledEntitiesLiveData(userId)
    }
    fun allUploadCanceledVideosBySeries(seriesSlug: String, userId: Int): LiveData<*> {
        return dao.getUploadCanceledEntitiesBySeriesLiveData(seriesSlug, userId)
    }

    fun allUploadFailedVideos(userId: Int): LiveData<*> {
        return dao.getUploadFailedEntitiesLiveData(userId)
    }

    fun allUploadFailedVideosBySeries(seriesSlug: String, userId: Int): LiveData<*> {
        return dao.getUploadFailedEntitiesBySeriesLiveData(seriesSlug, userId)
    }

    fun allUploadFinishedUpdateFailedEntitiesBySeriesLiveData(seriesSlug: String, userId: Int): LiveData<*> {
        return dao.getUploadFinishedUpdateFailedEntitiesBySeriesLiveData(seriesSlug, userId)
    }

    fun allUploadFinishedUpdateFailedEntitiesLiveData(userId: Int): LiveData<*> {
        return dao.getUploadFinishedUpdateFailedEntitiesLiveData(userId)
    }

    fun allUploadInqueueVideos(userId: Int): LiveData<*> {
        return dao.getUploadInqueueEntitiesLiveData(userId)
    }

    fun allUploadInqueueVideosBySeries(seriesSlug: String, userId: Int): LiveData<*> {
        return dao.getUploadInqueueEntitiesBySeriesLiveData(seriesSlug, userId)
    }

    fun allUploadProgressVideos(userId: Int): LiveData<*> {
        return dao.getUploadProgressEntitiesLiveData(userId)
    }

    fun allUploadProgressVideosBySeries(seriesSlug: String, userId: Int): LiveData<*> {
        return dao.getUploadProgressEntitiesBySeriesLiveData(seriesSlug, userId)
    }

    fun allUploadSuccessfulVideos(userId: Int): LiveData<*> {
        return dao.getUploadSuccessfulEntitiesLiveData(userId)
    }

    fun allUploadSuccessfulVideosBySeries(seriesSlug: String, userId: Int): LiveData<*> {
        return dao.getUploadSuccessfulEntitiesBySeriesLiveData(seriesSlug, userId)
    }

    fun delete(entity: VideoEntity) {
        dao.deleteASync(entity)
    }

    fun getEntitiesByStatuses(
        statuses: Array<VideoStatus>,
        userId: Int
    ): MutableList<VideoEntity> {
        return dao.getEntitiesByStatuses(statuses, userId)
    }

    fun getEntitiesByStatusesAndSeries(
        statuses: Array<VideoStatus>,
        seriesSlug: String,
        userId: Int
    ): MutableList<VideoEntity> {
        return dao.getEntitiesByStatusesAndSeries(statuses, seriesSlug, userId)
    }

    /**
     * The count is delivered to observers. Reading value before any is set gives null.
     */
    fun getEntitiesCountByStatuses(
        statuses: Array<VideoStatus>,
        userId: Int
    ): LiveData<Int> {
        return dao.getEntitiesCountByStatuses(statuses, userId)
    }

    /**
     * Unlike getEntityByStatuses(status, userId), this takes no userId.
     */
    fun getEntityByStatus(status: VideoStatus): VideoEntity {
        return dao.getEntityByStatus(status)
    }

    fun getEntityByStatuses(status: Array<VideoStatus>, userId: Int): VideoEntity {
        return dao.getEntityByStatuses(status, userId)
    }

    fun getVideoBySlug(slug: String): VideoEntity {
        return dao.getBySlug(slug)
    }

    /**
     * Call off the main thread. The annotation is checked by lint only.
     */
    @WorkerThread
    fun insert(item: VideoEntity) {
        dao.insert(item)
    }

    fun update(entity: VideoEntity) {
        dao.updateSync(entity)
    }

    /**
     * Takes no userId or slug, so this layer does not narrow the update to one user.
     */
    fun updateFailedToInqueue() {
        dao.updateFailedToInqueue()
    }

    /**
     * Arrays are invariant, so this overload needs an Array<VideoStatus?>. Like getEntityByStatus,
     * it has no userId filter.
     */
    fun getEntityByStatuses(status: Array<VideoStatus?>): VideoEntity {
        return dao.getEntityByStatuses(status)
    }
}
