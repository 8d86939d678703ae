package app.series.intro

import app.container.PaymentController
import app.container.PaymentListener
import com.elsator.android.data.model.SeriesApiResponse

/**
 * Payment controller whose listener is the presenter passed in.
 */
class SeriesIntroAdapter(@JvmField val listener: SeriesIntroPresenter) : PaymentController(listener) {
    override fun getListener(): PaymentListener {
        return listener
    }

    /**
     * Callbacks the presenter delivers to the dialog.
     */
    interface SeriesIntroListener : PaymentListener {
        fun onMessageAction(code: Int, message: String, action: String)
        fun onSeriesLoaded(seriesApiResponse: SeriesApiResponse)
        fun onError(responseCode: Int, message: String)
        fun onAction(action: String)
    }
}
