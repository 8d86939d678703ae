/*
 * A thin view-model layer over VideoRepo. Writes are launched as coroutines in viewModelScope.
 * Delete and the status, series and slug lookups return straight from the repository on the
 * caller's thread. The list queries turn the repository's Flows into LiveData. Most queries come
 * in pairs, one over all videos and one narrowed by series slug, and each passes offset to the
 * repository unchanged. Because the repository is a constructor argument, instances must be
 * created through the nested factory.
 */
package com.elsator.android.database.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.elsator.android.database.entity.VideoEntity
import com.elsator.android.database.repo.VideoRepo
import com.elsator.android.enums.VideoStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VideoViewModel(private val repo: VideoRepo) : ViewModel() {
    fun insert(item: VideoEntity): Job {
        // The returned Job can be joined or cancelled by the caller, and it is cancelled with
        // viewModelScope when the view model is cleared.
        return viewModelScope.launch {
            repo.insert(item)
        }
    }

    fun update(item: VideoEntity): Job {
        return viewModelScope.launch {
            repo.update(item)
        }
    }

    fun delete(entity: VideoEntity) {
        // This is not wrapped in a coroutine like insert and update, so it runs on the calling
        // thread.
        repo.delete(entity)
    }

    fun allUploadFinishedUpdateFailedEntitiesBySeriesLiveData(
        seriesSlug: String,
        offset: Int
    ): LiveData<List<VideoEntity>> {
        // Each call creates its own LiveData, whose Flow collection starts with the first active
        // observer and stops after the observers leave, so calling this again yields an
        // independent stream.
        return repo.allUploadFinishedUpdateFailedEntitiesBySeriesLiveData(
            seriesSlug,
            offset
        ).asLiveData()
    }

    fun allUploadFinishedUpdateFailedEntitiesLiveData(offset: Int): LiveData<List<VideoEntity>> {
        return repo.allUploadFinishedUpdateFailedEntitiesLiveData(offset).asLiveData()
    }

    fun allUploadSuccessfulVideos(offset: Int): LiveData<List<VideoEntity>> {
        return repo.allUploadSuccessfulVideos(offset).asLiveData()
    }

    fun allUploadSuccessfulVideosBySeries(
        seriesSlug: String,
        offset: Int
    ): LiveData<List<VideoEntity>> {
        return repo.allUploadSuccessfulVideosBySeries(seriesSlug, offset).asLiveData()
    }

    fun allUploadInqueueVideosBySeries(
        seriesSlug: String,
        offset: Int
    ): LiveData<List<VideoEntity>> {
        return repo.allUploadInqueueVideosBySeries(seriesSlug, offset).asLiveData()
    }

    fun allUploadInqueueVideos(offset: Int): LiveData<List<VideoEntity>> {
        return repo.allUploadInqueueVideos(offset).asLiveData()
    }

    fun allUploadProgressVideos(offset: Int): LiveData<List<VideoEntity>> {
        return repo.allUploadProgressVideos(offset).asLiveData()
    }

    fun allUploadProgressVideosBySeries(
        seriesSlug: String,
        offset: Int
    ): LiveData<List<VideoEntity>> {
        return repo.allUploadProgressVideosBySeries(seriesSlug, offset).asLiveData()
    }

    fun allUploadFailedVideosBySeries(
        seriesSlug: String,
        offset: Int
    ): LiveData<List<VideoEntity>> {
        return repo.allUploadFailedVideosBySeries(seriesSlug, offset).asLiveData()
    }

    fun allUploadFailedVideos(offset: Int): LiveData<List<VideoEntity>> {
        return repo.allUploadFailedVideos(offset).asLiveData()
    }

    fun allUploadCanceledVideosBySeries(
        seriesSlug: String,
        offset: Int
    ): LiveData<List<VideoEntity>> {
        return repo.allUploadCanceledVideosBySeries(seriesSlug, offset).asLiveData()
    }

    fun allUploadCanceledVideos(offset: Int): LiveData<List<VideoEntity>> {
        return repo.allUploadCanceledVideos(offset).asLiveData()
    }

    /**
     * Returns a plain list rather than LiveData, so the caller gets a one-time result that does
     * not update when rows change.
     */
    fun getEntitiesByStatuses(status: Array<VideoStatus>, offset: Int): List<VideoEntity> {
        return repo.getEntitiesByStatuses(status, offset)
    }

    fun getEntitiesByStatusesAndSeries(
        statuses: Array<VideoStatus>,
        seriesSlug: String,
        offset: Int
    ): List<VideoEntity> {
        return repo.getEntitiesByStatusesAndSeries(statuses, seriesSlug, offset)
    }

    fun getVideoBySlug(slug: String): VideoEntity? {
        return repo.getVideoBySlug(slug)
    }

    /**
     * Needed because the default provider can only build view models with no-argument or
     * Application constructors; this factory hands the same repository instance to every
     * VideoViewModel it creates.
     */
    class VideoViewModelFactory(private val repository: VideoRepo) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom accepts VideoViewModel or any supertype requested for it, such as
            // ViewModel itself; any other class, for example SeriesViewModel1, falls through to
            // IllegalArgumentException.
            return if (modelClass.isAssignableFrom(VideoViewModel::class.java)) {
                // The cast is unchecked, but it holds because the check above guarantees that T is
                // VideoViewModel or one of its supertypes.
                VideoViewModel(repository) as T
            } else throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
