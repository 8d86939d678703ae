/*
 * Passes similar-series requests to its own VideoAdFragmentModule and forwards each result,
 * unchanged, to the fragment that created it.
 */
package com.elsator.android.views.videoActivity

import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.BaseViewModel

class VideoAdFragmentViewModel(fragment: BaseFragment) : BaseViewModel(),
    VideoAdFragmentModule.Listener {


    /**
     * The module reports back to this view model, which passes each result on.
     */
    private val module = VideoAdFragmentModule(this)
    private val listener: VideoAdFragmentModule.Listener

    init {
        // The fragment must implement VideoAdFragmentModule.Listener; otherwise construction fails
        // with ClassCastException.
        this.listener = fragment as VideoAdFragmentModule.Listener
    }

    fun fetchSimilarSeries(page:Int,seriesSlug:String?=null) {
        module.fetchSimilarSeries(page,seriesSlug)
    }

    override fun onSimilarSeriesAPIFailure(responseCode: Int, message: String) {
        listener.onSimilarSeriesAPIFailure(responseCode,message)
    }

    override fun onSimilarSeriesAPISuccess(response: SeriesApiResponse) {
        listener.onSimilarSeriesAPISuccess(response)
    }

}
