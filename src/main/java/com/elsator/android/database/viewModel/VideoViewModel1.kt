/*
 * Gives the UI access to video records held by the application-wide VideoRepo. Reads pass through
 * to the repository, and flow results are wrapped with asLiveData; insert and update are launched
 * in viewModelScope, while delete runs directly on the caller's thread.
 */
package com.elsator.android.database.viewModel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.elsator.android.ElsatorApplication
import com.elsator.android.database.entity.VideoEntity
import com.elsator.android.database.repo.VideoRepo
import com.elsator.android.enums.VideoStatus

import kotlinx.coroutines.launch

class VideoViewModel1(application: Application) : AndroidViewModel(application) {

    /**
     * Taken from the application singleton, so every instance of this view model uses the same
     * repository.
     */
    val repo: VideoRepo = ElsatorApplication.instance.videoRepo
    /**
     * Built once per view model; asLiveData collects the flow only while the LiveData has active
     * observers.
     */
    val allVideos: LiveData<List<VideoEntity>> = repo.allVideos.asLiveData()

    /**
     * Returned as the repository gives it, without the asLiveData wrapping used by the count query
     * below.
     */
    fun getEntitiesByStatuses(status: Array<VideoStatus>, profileId: Int) =
        repo.getEntitiesByStatuses(status, profileId)

    fun getEntitiesCountByStatuses(
        status: Array<VideoStatus>, profileId: Int
    ) = repo.getEntitiesCountByStatuses(status, profileId).asLiveData()

    fun delete(entity: VideoEntity) = repo.delete(entity)

    /**
     * Returns the Job; the write is cancelled if the view model is cleared before it finishes.
     */
    fun insert(item: VideoEntity) = viewModelScope.launch {
        repo.insert(item)
    }

    fun getVideoBySlug(slug: String) = repo.getVideoBySlug(slug)

    fun update(item: VideoEntity) = viewModelScope.launch { repo.update(item) }

    /**
     * Each call wraps a fresh flow in a new LiveData, so repeated calls do not share one source.
     */
    fun allUploadInqueueVideos(profileId: Int) =
        repo.allUploadInqueueVideos(profileId).asLiveData()

    fun allUploadProgressVideos(profileId: Int) =
        repo.allUploadProgressVideos(profileId).asLiveData()

    fun allUploadSuccessfulVideos(profileId: Int) =
        repo.allUploadSuccessfulVideos(profileId).asLiveData()

    fun allUploadFailedVideos(profileId: Int) =
        repo.allUploadFailedVideos(profileId).asLiveData()

    fun allUploadCanceledVideos(profileId: Int) =
        repo.allUploadCanceledVideos(profileId).asLiveData()

    fun allUploadFinishedUpdateFailedEntitiesLiveData(profileId: Int) =
        repo.allUploadFinishedUpdateFailedEntitiesLiveData(profileId).asLiveData()
}
