/*
 * Exposes the videos table scoped by series slug, and every call goes to VideoDao. Each allUpload
 * function asks the DAO for one upload state's Flow on every call rather than caching it. The list
 * getters, insert, update and delete read or change rows directly. Unlike VideoRepo, the list and
 * Flow queries here take a series slug and no user id.
 */
package com.elsator.android.database.repo

import androidx.annotation.WorkerThread
import kotlinx.coroutines.flow.Flow
import com.elsator.android.database.dao.VideoDao
import com.elsator.android.database.entity.VideoEntity
import com.elsator.android.enums.VideoStatus

class SeriesVideoRepo(private val dao: VideoDao) {
    /**
     * Built once at construction, so every collector shares this one Flow instance.
     */
    val allVideos: Flow<List<VideoEntity>> = dao.getAll()

    fun allUploadCanceledVideos(seriesSlug: String): Flow<List<VideoEntity>> {
        return dao.getSeriesUploadCanceledEntitiesLiveData(seriesSlug)
    }

    fun allUploadFailedVideos(seriesSlug: String): Flow<List<VideoEntity>> {
        return dao.getSeriesUploadFailedEntitiesLiveData(seriesSlug)
    }

    fun allUploadFinishedUpdateFailedEntitiesLiveData(seriesSlug: String): Flow<List<VideoEntity>> {
        return dao.getSeriesUploadFinishedUpdateFailedEntitiesLiveData(seriesSlug)
    }

    fun allUploadInqueueVideos(seriesSlug: String): Flow<List<VideoEntity>> {
        return dao.getSeriesUploadInqueueEntitiesLiveData(seriesSlug)
    }

    fun allUploadProgressVideos(seriesSlug: String): Flow<List<VideoEntity>> {
        return dao.getSeriesUploadProgressEntitiesLiveData(seriesSlug)
    }

    fun allUploadSuccessfulVideos(seriesSlug: String): Flow<List<VideoEntity>> {
        return dao.getSeriesUploadSuccessfulEntitiesLiveData(seriesSlug)
    }

    fun delete(entity: VideoEntity) {
        dao.deleteASync(entity)
    }

    /**
     * toMutableList copies the DAO result into a new list, so callers can add or remove items
     * without changing what the DAO returned.
     */
    fun getEntitiesByStatuses(
        statuses: Array<VideoStatus>,
        seriesSlug: String
    ): MutableList<VideoEntity> {
        return dao.getEntitiesByStatuses(statuses, seriesSlug).toMutableList()
    }

    fun getEntityByStatus(status: VideoStatus): VideoEntity {
        return dao.getEntityByStatus(status)
    }

    fun getEntityByStatuses(status: Array<VideoStatus>, id: Int): VideoEntity {
        return dao.getEntityByStatuses(status, id)
    }

    fun getVideoById(id: Int): VideoEntity {
        return dao.getByRemoteId(id)
    }

    fun getVideoBySlug(slug: String): VideoEntity? {
        return dao.getBySlug(slug)
    }

    @WorkerThread
    fun insert(item: VideoEntity) {
        dao.insert(item)
    }

    /**
     * The two update paths differ only in the DAO method they reach: updateSync here, and the
     * plain update in update1.
     */
    fun update(entity: VideoEntity) {
        dao.updateSync(entity)
    }

    fun update1(entity: VideoEntity) {
        dao.update(entity)
    }

    /**
     * Null entries are dropped before the query, so an array holding one status and one null
     * reaches the DAO as a one-element array, and an all-null array becomes empty. No series or id
     * filter applies.
     */
    fun getEntityByStatuses(status: Array<VideoStatus?>): VideoEntity {
        return dao.getEntityByStatuses(status.filterNotNull().toTypedArray())
    }
}
