/*
 * Relays video-screen requests to a VideoFragmentModule and hands the module's callbacks back to
 * the hosting fragment. Calls flow from fragment to view model to module, and results return the
 * same way through the Listener interface.
 */
package com.elsator.android.views.videoActivity

import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.User
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.BaseViewModel

class VideoFragmentViewModel(fragment: BaseFragment) : BaseViewModel(), VideoFragmentModule.Listener {
    /**
     * The module gets this view model as its listener, so its results arrive in the overrides
     * below.
     */
    private val module = VideoFragmentModule(this)
    /**
     * The cast runs at construction, so a fragment that does not implement
     * VideoFragmentModule.Listener throws ClassCastException before any request is made.
     */
    private val listener: VideoFragmentModule.Listener = fragment as VideoFragmentModule.Listener

    fun fetchVideoContentUnits(seriesId: Int, nextCursor: String? = null) {
        module.fetchSimilarSeries(seriesId, nextCursor)
    }

    fun seriesFeedback(seriesId: Int?, feedback: String? = null, description: String? = null, category: String? = null) {
        module.seriesFeedback(seriesId, feedback, description, category)
    }

    fun postPremiumUserOnboarding(contentUnitId: Int? = null, isClicked: Boolean? = null) {
        module.postPremiumUserOnboarding(contentUnitId, isClicked)
    }

    override fun onSimilarSeriesAPISuccess(seriesApiResponse: SeriesApiResponse) {
        listener.onSimilarSeriesAPISuccess(seriesApiResponse)
    }

    /**
     * Code and message reach the fragment exactly as the module reported them.
     */
    override fun onSimilarSeriesAPIFailure(code: Int, message: String) {
        listener.onSimilarSeriesAPIFailure(code, message)
    }

    override fun onSeriesFeedbackAPISuccess(user: User?) {
      listener.onSeriesFeedbackAPISuccess(user)
    }

    override fun onSeriesFeedbackAPIFailure(code: Int, message: String) {
        listener.onSeriesFeedbackAPIFailure(code, message)
    }
}
