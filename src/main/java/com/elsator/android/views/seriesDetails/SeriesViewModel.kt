/*
 * Sits between the series presenter and the screen: it owns a SeriesPresenter whose callbacks land
 * here and forwards each one unchanged to the activity, while edit passes a save straight to the
 * presenter.
 */
package com.elsator.android.views.seriesDetails

import com.elsator.android.data.model.SeriesCreateResponse
import app.container.BasePaymentActivity
import app.container.PingViewModel
import java.io.File

class SeriesViewModel(activity: BasePaymentActivity) : PingViewModel(), SeriesPresenter.SeriesCallbacks {

    val presenter = SeriesPresenter(this)
    /**
     * The activity given must implement SeriesCallbacks, or this cast throws when the view model
     * is built.
     */
    private val listener = activity as SeriesPresenter.SeriesCallbacks

    override fun onRequestError(code: Int, message: String) = listener.onRequestError(code, message)
    override fun onCategoriesReceived(response: SeriesCreateResponse) = listener.onCategoriesReceived(response)
    override fun onSeriesSaved(response: SeriesCreateResponse) = listener.onSeriesSaved(response)
    override fun onSaveError(code: Int, message: String) = listener.onSaveError(code, message)

    /** Saves the edited series through the presenter. */
    fun edit(title: String?, description: String?, color: String?, categoryId: Int?, image: File?, slug: String) =
        presenter.updateSeries(title, description, color, categoryId, image, slug)
}
