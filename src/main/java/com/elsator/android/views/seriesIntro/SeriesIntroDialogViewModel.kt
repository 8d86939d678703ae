/*
 * Connects a bottom-sheet dialog to SeriesIntroDialogModule. The view model acts as the module's
 * listener and passes each result callback unchanged to the hosting fragment, while its fetch and
 * save methods only forward to the module.
 */
package com.elsator.android.views.seriesIntro

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.views.base.BasePaymentViewModel

class SeriesIntroDialogViewModel(activity: BottomSheetDialogFragment) :
    BasePaymentViewModel(activity), SeriesIntroDialogModule.Listener {

    private val module: SeriesIntroDialogModule = SeriesIntroDialogModule(this)
    /**
     * The fragment passed in must implement SeriesIntroDialogModule.Listener, or this cast throws
     * when the view model is constructed.
     */
    private val listener = activity as SeriesIntroDialogModule.Listener

    fun fetchSeries(slug: String, episodeSlug: String? = null) =
        module.fetchSeries(slug, episodeSlug)

    override fun onSeriesAPISuccess(response: SeriesApiResponse) =
        listener.onSeriesAPISuccess(response)

    override fun onSeriesAPIFailure(code: Int, message: String) =
        listener.onSeriesAPIFailure(code, message)

    fun saveUnSaveSeries(seriesId: Int, action: String) =
        module.saveUnSaveSeries(seriesId, action)

    override fun onSaveUnsaveFailure(code: Int, message: String, action: String) =
        listener.onSaveUnsaveFailure(code, message, action)

    override fun onSaveUnsaveSuccess(action: String) =
        listener.onSaveUnsaveSuccess(action)
}
