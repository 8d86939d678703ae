/*
 * Passes series fetch and save/unsave requests from the screen to a SeriesIntroModule and relays
 * each of the module's four result callbacks unchanged to the activity. The view model registers
 * itself as the module's listener, so every result reaches the activity through it.
 */
package com.elsator.android.views.seriesIntro

import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.views.base.BasePaymentViewModel

class SeriesIntroViewModel(
    activity: Any,
) : BasePaymentViewModel(activity), SeriesIntroModule.Listener {
    private val module = SeriesIntroModule(this)
    private val listener: SeriesIntroModule.Listener

    fun fetchSeries(slug: String, source: String? = null) {
        module.fetchSeries(slug, source)
    }

    fun saveUnSaveSeries(id: Int, action: String) {
        module.saveUnSaveSeries(id, action)
    }

    init {
        // The cast throws ClassCastException at construction if the activity does not implement
        // SeriesIntroModule.Listener.
        listener = activity as SeriesIntroModule.Listener
    }

    override fun onSeriesAPISuccess(response: SeriesApiResponse) {
        listener.onSeriesAPISuccess(response)
    }

    override fun onSeriesAPIFailure(code: Int, message: String) {
        listener.onSeriesAPIFailure(code, message)
    }

    override fun onSaveUnsaveSuccess(action: String) {
        listener.onSaveUnsaveSuccess(action)
    }

    override fun onSaveUnsaveFailure(code: Int, message: String, action: String) {
        listener.onSaveUnsaveFailure(code, message, action)
    }
}
