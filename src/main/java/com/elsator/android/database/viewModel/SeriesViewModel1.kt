/*
 * Exposes the series video store to UI code. The writes insert, update and update1 are launched as
 * coroutines in viewModelScope. Delete and the single-item and status lookups call the repository
 * directly on the caller's thread. Each status query turns the repository's Flow into LiveData.
 * The repository is read from the application singleton rather than passed to the constructor, so
 * the standard Application-based provider can build this class.
 */
package com.elsator.android.database.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.elsator.android.ElsatorApplication
import com.elsator.android.database.entity.VideoEntity
import com.elsator.android.database.repo.SeriesVideoRepo
import com.elsator.android.enums.VideoStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SeriesViewModel1(application: Application) : AndroidViewModel(application) {
    val repo: SeriesVideoRepo = ElsatorApplication.instance.seriesVideoRepo
    val allVideos: LiveData<List<VideoEntity?>>
    fun insert(item: VideoEntity): Job {
        // The returned Job lets callers wait for or cancel the write, and viewModelScope cancels
        // it when the view model is cleared.
        return viewModelScope.launch {
            repo.insert(item)
        }
    }

    fun update(item: VideoEntity): Job {
        return viewModelScope.launch {
            repo.update(item)
        }
    }

    fun update1(item: VideoEntity): Job {
        return viewModelScope.launch {
            repo.update1(item)
        }
    }

    fun delete(entity: VideoEntity) {
        // Unlike the writes above, this is not launched in a coroutine, so it runs on whichever
        // thread calls it.
        repo.delete(entity)
    }

    fun allUploadFinishedUpdateFailedEntitiesLiveData(seriesSlug: String): LiveData<List<VideoEntity?>> {
        // Each call builds a new LiveData that collects the Flow only while it has active
        // observers, so repeated calls start separate, independent collections.
        return repo.allUploadFinishedUpdateFailedEntitiesLiveData(seriesSlug).asLiveData()
    }

    fun allUploadSuccessfulVideos(seriesSlug: String): LiveData<List<VideoEntity?>> {
        return repo.allUploadSuccessfulVideos(seriesSlug).asLiveData()
    }

    fun allUploadInqueueVideos(seriesSlug: String): LiveData<List<VideoEntity?>> {
        return repo.allUploadInqueueVideos(seriesSlug).asLiveData()
    }

    fun allUploadProgressVideos(seriesSlug: String): LiveData<List<VideoEntity?>> {
        return repo.allUploadProgressVideos(seriesSlug).asLiveData()
    }

    fun allUploadFailedVideos(seriesSlug: String): LiveData<List<VideoEntity?>> {
        return repo.allUploadFailedVideos(seriesSlug).asLiveData()
    }

    fun allUploadCanceledVideos(seriesSlug: String): LiveData<List<VideoEntity?>> {
        return repo.allUploadCanceledVideos(seriesSlug).asLiveData()
    }

    fun getEntitiesByStatuses(status: Array<VideoStatus?>, seriesSlug: String): List<VideoEntity?> {
        // Nulls are dropped before the query: for example, [A, null, B] is sent as [A, B], and an
        // all-null array is sent as an empty one.
        return repo.getEntitiesByStatuses(status.filterNotNull().toTypedArray(), seriesSlug)
    }

    fun getVideoById(videoId: Int): VideoEntity {
        return repo.getVideoById(videoId)
    }

    fun getVideoBySlug(slug: String): VideoEntity? {
        return repo.getVideoBySlug(slug)
    }

    /**
     * This block reads repo, so repo must stay declared above it, because Kotlin runs property
     * initializers and init blocks in source order.
     */
    init {
        allVideos = repo.allVideos.asLiveData()
    }
}
