/*
 * Relays requests and results between a screen and CreateSeriesModule for building and managing
 * video series. Each request method passes its arguments unchanged to the module, which is
 * constructed with this view model as its callback target. The module reports back through the
 * Listener overrides here, and each one forwards the same arguments to the activity given at
 * construction. Results therefore reach the screen in two hops, and no state is kept besides the
 * two references.
 */
package com.elsator.android.views.createSeriesV2

import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.CategoriesApiResponse
import com.elsator.android.data.model.CreateSeries
import com.elsator.android.data.model.CreateVideoContentUnit
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.SeriesCreateResponse
import com.elsator.android.data.model.VideoCreateResponse
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.base.BaseViewModel
import java.io.File
import okhttp3.MultipartBody

/**
 * The activity must implement CreateSeriesModule.Listener, because the cast in init throws
 * ClassCastException otherwise and construction fails.
 */
class CreateSeriesViewModel(activity: BaseActivity) : BaseViewModel(), CreateSeriesModule.Listener {
    /**
     * Receives every forwarded callback and is assigned only in init.
     */
    private val listener: CreateSeriesModule.Listener

    /**
     * Passing this routes every module result through the overrides below before it reaches the
     * activity.
     */
    private val module = CreateSeriesModule(this)

    override fun onCategoriesAPIFailure(statusCode: Int, message: String) {
        listener.onCategoriesAPIFailure(statusCode, message)
    }

    override fun onCategoriesAPISuccess(categoryList: CategoriesApiResponse) {
        listener.onCategoriesAPISuccess(categoryList)
    }

    override fun onVideoEditAPIFailure(statusCode: Int, message: String) {
        listener.onVideoEditAPIFailure(statusCode, message)
    }

    override fun onVideoEditAPISuccess(updateContent: VideoCreateResponse) {
        listener.onVideoEditAPISuccess(updateContent)
    }

    /**
     * The failure relays the series id, slug and position it was given, so the listener gets the
     * deletion's context back alongside the message.
     */
    override fun onVideoCUDeleteAPIFailure(seriesId: Int, seriesSlug: String, position: Int, message: String) {
        listener.onVideoCUDeleteAPIFailure(seriesId, seriesSlug, position, message)
    }

    override fun onVideoCUDeleteAPISuccess(seriesId: Int, seriesSlug: String, delCU: BasicResponse) {
        listener.onVideoCUDeleteAPISuccess(seriesId, seriesSlug, delCU)
    }

    override fun onCreateSeriesAPISuccess(response: SeriesCreateResponse) {
        listener.onCreateSeriesAPISuccess(response)
    }

    override fun onCreateSeriesAPIFailure(statusCode: Int, message: String) {
        listener.onCreateSeriesAPIFailure(statusCode, message)
    }

    override fun onUpdateSeriesAPIFailure(statusCode: Int, message: String) {
        listener.onUpdateSeriesAPIFailure(statusCode, message)
    }

    override fun onUpdateSeriesAPISuccess(response: SeriesCreateResponse) {
        listener.onUpdateSeriesAPISuccess(response)
    }

    override fun onSeriesAPIFailure(statusCode: Int, message: String) {
        listener.onSeriesAPIFailure(statusCode, message)
    }

    override fun onSeriesAPISuccess(series: SeriesApiResponse) {
        listener.onSeriesAPISuccess(series)
    }

    override fun onSeriesPublishUnpublishAPISuccess(response: SeriesApiResponse) {
        listener.onSeriesPublishUnpublishAPISuccess(response)
    }

    /**
     * Unlike the other failures, this one also relays a type string to the listener.
     */
    override fun onSeriesPublishUnpublishAPIFailure(statusCode: Int, message: String, type: String) {
        listener.onSeriesPublishUnpublishAPIFailure(statusCode, message, type)
    }


    override fun onSeriesApproveDisApproveFailure(statusCode: Int, message: String) {
        listener.onSeriesApproveDisApproveFailure(statusCode, message)
    }

    override fun onSeriesApproveDisApproveSuccess(response: SeriesApiResponse) {
        listener.onSeriesApproveDisApproveSuccess(response)
    }

    /**
     * The seriesSlug and type strings go to the module as they are.
     */
    fun publishUnpublishSeries(seriesSlug: String, type: String) {
        module.publishUnpublishSeries(seriesSlug, type)
    }

    fun approveDisapproveSeries(seriesSlug: String?, type: String) {
        module.approveDisapproveSeries(seriesSlug, type)
    }

    fun createSeries(series: CreateSeries, videoList: ArrayList<CreateVideoContentUnit>, files: List<MultipartBody.Part>) {
        module.createSeries(series, videoList, files)
    }

    /**
     * The thumbnail defaults to null, so callers changing only text fields can omit it. The
     * videoList parameter here is an Int?, not a list, and is passed on unchanged.
     */
    fun updateSeries(
        seriesSlug: String,
        title: String?,
        desc: String?,
        language: String?,
        videoList: Int?,
        thumbnail: File? = null
    ) {
        module.updateSeries(seriesSlug, title, desc, language, videoList, thumbnail)
    }

    fun editUnit(
        thumbnail: String?,
        desc: String?,
        title: String?,
        pos: Int?,
        videoId: Int?,
        seriesId: Int?
    ) {
        module.editUnit(thumbnail, desc, title, pos, videoId, seriesId)
    }

    /**
     * The title defaults to null, and lastLoadedIndex is handed through unchanged.
     */
    fun fetchSeries(seriesId: String, lastLoadedIndex: Int, title: String? = null) {
        module.fetchSeries(seriesId, lastLoadedIndex, title)
    }

    /**
     * Here seriesId is an Int while videoId is a String. The delete callbacks also carry a
     * seriesSlug that the caller does not supply.
     */
    fun deleteVideoCU(seriesId: Int, videoId: String) {
        module.deleteVideoCU(seriesId, videoId)
    }

    fun fetchCategories(videoId: Int) {
        module.fetchCategories(videoId)
    }

    /**
     * Kotlin runs property initializers and init blocks in source order, so listener is assigned
     * after module has been created.
     */
    init {
        listener = activity as CreateSeriesModule.Listener
    }
}
