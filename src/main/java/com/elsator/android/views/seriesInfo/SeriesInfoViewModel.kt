/*
 * Sits between the series info fragment and SeriesInfoModule: each public action is passed
 * straight to the module, and each module callback is passed straight back to the fragment. The
 * module is built with this view model as its listener, so results travel from module to view
 * model to fragment, and no state is kept here besides the two references. The fragment must
 * implement SeriesInfoModule.Listener, otherwise the cast that sets listener throws
 * ClassCastException when the view model is constructed.
 */
package com.elsator.android.views.seriesInfo

import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.VideoCreateResponse
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.BaseViewModel

import java.util.ArrayList

class SeriesInfoViewModel(fragment: BaseFragment) : BaseViewModel(),
    SeriesInfoModule.Listener {

    /**
     * Created once per view model; passing this means every module callback lands in the overrides
     * below.
     */
    private val module = SeriesInfoModule(this)
    /**
     * The unchecked cast runs eagerly, so a fragment without the interface fails at construction
     * rather than at the first callback.
     */
    private val listener = fragment as SeriesInfoModule.Listener

    fun approveDisapproveSeries(seriesSlug: String?, action: String) {
        module.approveDisapproveSeries(seriesSlug, action)
    }

    fun editUnit(
        seriesSlug: String?,
        videoSlug: String?,
        name: String?,
        privateFlag: Int?,
        kidsVersion: Int?,
        flag: Int?
    ) {
        module.editUnit(seriesSlug, videoSlug, name, privateFlag, kidsVersion, flag)
    }

    fun fetchVideosOfSeries(slug: String, page: Int) {
        module.fetchVideosOfSeries(slug, page)
    }

    /**
     * Failure callbacks forward the code and message unchanged; interpreting them is left to the
     * fragment.
     */
    override fun onSeriesApproveDisApproveFailure(code: Int, message: String) {
        listener.onSeriesApproveDisApproveFailure(code, message)
    }

    override fun onSeriesApproveDisApproveSuccess(response: SeriesApiResponse) {
        listener.onSeriesApproveDisApproveSuccess(response)
    }

    override fun onSeriesPublishUnpublishAPIFailure(
        code: Int,
        message: String,
        action: String
    ) {
        listener.onSeriesPublishUnpublishAPIFailure(code, message, action)
    }

    override fun onSeriesPublishUnpublishAPISuccess(response: SeriesApiResponse) {
        listener.onSeriesPublishUnpublishAPISuccess(response)
    }

    override fun onVideoEditAPIFailure(code: Int, message: String) {
        listener.onVideoEditAPIFailure(code, message)
    }

    override fun onVideoEditAPISuccess(response: VideoCreateResponse) {
        listener.onVideoEditAPISuccess(response)
    }

    override fun onVideoSequenceAPIFailure(code: Int, message: String) {
        listener.onVideoSequenceAPIFailure(code, message)
    }

    override fun onVideoSequenceAPISuccess(response: SeriesApiResponse) {
        listener.onVideoSequenceAPISuccess(response)
    }

    override fun onVideoSeriesAPIFailure(code: Int, message: String) {
        listener.onVideoSeriesAPIFailure(code, message)
    }

    override fun onVideoSeriesAPISuccess(response: SeriesApiResponse) {
        listener.onVideoSeriesAPISuccess(response)
    }

    fun publishUnpublishSeries(slug: String, action: String) {
        module.publishUnpublishSeries(slug, action)
    }

    fun updateVideoSequenceInSeries(slug: String?, ids: ArrayList<Int>) {
        module.updateVideoSequenceInSeries(slug, ids)
    }
}
