/*
 * Connects a screen to VideoCreatorModule: each request method passes its arguments straight to
 * the module, and each callback the module fires is forwarded unchanged to the activity. The view
 * model is the module's listener, so every result passes through it on its way to the screen, on
 * the same thread it arrived on.
 */
package com.elsator.android.views.videoCreator

import android.net.Uri
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.data.model.VideoCreateResponse
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.base.BaseViewModel
import java.io.File

/**
 * Overrides every Listener callback, so no result is lost in the empty defaults between module and
 * activity.
 */
class VideoCreatorViewModel : BaseViewModel, VideoCreatorModule.Listener {

    private val module: VideoCreatorModule
    private val listener: VideoCreatorModule.Listener

    constructor(activity: BaseActivity) : super() {
        this.module = VideoCreatorModule(this)
        // The activity must implement VideoCreatorModule.Listener; otherwise this cast throws
        // ClassCastException at construction.
        this.listener = activity as VideoCreatorModule.Listener
    }

    fun createVideo(title: String?, seriesId: Int?, description: String?, categoryId: Int, tags: String?, episodeNumber: Int?, icon: File? = null, duration: Int?, subtitle: String?, unitType: Int?) {
        module.createVideo(title, seriesId, description, categoryId, tags, episodeNumber, icon, duration, subtitle, unitType)
    }

    /**
     * slug is non-null here, so the module's slug!! cannot throw for calls made through this
     * method.
     */
    fun editUnit(slug: String, title: String?, description: String?, seriesId: Int?, categoryId: Int?, episodeNumber: Int?, icon: File? = null, subtitle: String?, unitType: Int?,published: Boolean?=null){
        module.editUnit(slug, title, description, seriesId, categoryId, episodeNumber, icon, subtitle, unitType,published)
    }

    fun fetchVideoSeries(slug: String) {
        module.fetchVideoSeries(slug)
    }

    fun getCreateVideoPrerequisites() {
        module.getCreateVideoPrerequisites()
    }

    fun getEditUnit(slug: String) {
        module.getEditUnit(slug)
    }

    /** The module, for the screen's own subscriptions (cleared with the module's requests). */
    val baseModule: VideoCreatorModule
        get() = module

    fun submitVideo(videoUri: Uri?, unit: VideoContentUnit?, title: String, description: String, category: Category?, series: Series?, activityTypeId: Int?, activityTitle: String?, profileId: Int?) {
        // The image comes from the activity's imageUri at the moment of submitting. The listener
        // is the activity passed to the constructor, so this cast succeeds, and a null imageUri
        // simply sends no icon.
        module.submitVideo(videoUri, unit, title, description, category, series, activityTypeId, activityTitle, profileId, (listener as? BaseActivity)?.imageUri)
    }

    /**
     * Each override below forwards to the same-named method on the activity without changing its
     * arguments.
     */
    override fun onGetVideoDataAPISuccess(video: VideoCreateResponse) {
        listener.onGetVideoDataAPISuccess(video)
    }

    override fun onGetEditUnitAPISuccess(video: VideoCreateResponse) {
        listener.onGetEditUnitAPISuccess(video)
    }

    override fun onGetVideoDataAPIFailure(code: Int, message: String) {
        listener.onGetVideoDataAPIFailure(code, message)
    }

    override fun onGetEditUnitAPIFailure(code: Int, message: String) {
        listener.onGetEditUnitAPIFailure(code, message)
    }

    override fun onVideoCreateAPISuccess(video: VideoContentUnit) {
        listener.onVideoCreateAPISuccess(video)
    }

    override fun onVideoCreateAPIFailure(code: Int, message: String) {
        listener.onVideoCreateAPIFailure(code, message)
    }

    override fun onVideoEditAPISuccess(video: VideoCreateResponse) {
        listener.onVideoEditAPISuccess(video)
    }

    override fun onVideoEditAPIFailure(code: Int, message: String) {
        listener.onVideoEditAPIFailure(code, message)
    }

    override fun onFetchVideoSeriesSuccess(response: SeriesApiResponse) {
        listener.onFetchVideoSeriesSuccess(response)
    }

    override fun onFetchVideoSeriesFailure(code: Int, message: String) {
        listener.onFetchVideoSeriesFailure(code, message)
    }
}
