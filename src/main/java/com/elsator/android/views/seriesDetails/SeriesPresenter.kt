package com.elsator.android.views.seriesDetails

import com.elsator.android.data.model.SeriesCreateResponse
import app.container.BaseViewModel

/**
 * Its listener is a SeriesViewModel; observers send results through it on to the activity.
 */
class SeriesPresenter(val listener: SeriesViewModel) : BaseViewModel() {

    interface SeriesCallbacks {

        fun onRequestError(code: Int, message: String)
        fun onCategoriesReceived(response: SeriesCreateResponse)
        fun onSeriesSaved(response: SeriesCreateResponse)
        fun onSaveError(code: Int, message: String)
    }
}
