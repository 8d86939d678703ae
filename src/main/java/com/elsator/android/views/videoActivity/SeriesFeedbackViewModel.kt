/*
 * Forwards series feedback requests from an activity to SeriesFeedbackModule and hands every
 * module callback straight back to that activity. The view model registers itself as the module's
 * listener, so results pass through unchanged.
 */
package com.elsator.android.views.videoActivity

import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesRatingAPIResponse
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.base.BaseViewModel

import java.util.ArrayList

class SeriesFeedbackViewModel(activity: BaseActivity) : BaseViewModel(), SeriesFeedbackModule.Listener {

    private val module: SeriesFeedbackModule
    private val listener: SeriesFeedbackModule.Listener

    /**
     * The activity must implement SeriesFeedbackModule.Listener, or the cast throws
     * ClassCastException during construction.
     */
    init {
        module = SeriesFeedbackModule(this)
        listener = activity as SeriesFeedbackModule.Listener
    }

    fun getFeedbackOptions() {
        module.getFeedbackOptions()
    }

    override fun onGetFeedbackOptionsSuccess(response: SeriesRatingAPIResponse) {
        listener.onGetFeedbackOptionsSuccess(response)
    }

    override fun onGetFeedbackOptionsFailure(code: Int, message: String) {
        listener.onGetFeedbackOptionsFailure(code, message)
    }

    /**
     * options defaults to null and is forwarded as given, along with the other arguments.
     */
    fun submitSeriesFeedback(series: Series? , text: String?, rating: Int? , options:ArrayList<String>? = null) {
        module.submitSeriesFeedback(series, text, rating, options)
    }

    override fun onFeedbackSubmittedSuccess() {
        listener.onFeedbackSubmittedSuccess()
    }

    override fun onFeedbackSubmittedFailure(code: Int, message: String) {
        listener.onFeedbackSubmittedFailure(code, message)
    }
}
