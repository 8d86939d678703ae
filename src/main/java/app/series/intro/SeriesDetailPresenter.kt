package app.series.intro

import app.container.PaymentController
import app.container.PaymentListener
import com.elsator.android.data.model.SeriesApiResponse

class SeriesDetailPresenter(val listener9: SeriesActionController) :
    PaymentController(listener9) {

    /**
     * Payment callbacks go to listener9, the same object that DetailFetchObserver and
     * DetailSaveObserver report to.
     */
    override fun getPaymentListener(): PaymentListener = listener9

    interface SeriesDetailView: PaymentListener {
        fun onSaveError(reason: Int, message: String, action: String)
        fun onIntroLoaded(response: SeriesApiResponse)
        fun onIntroError(code: Int, msg: String)
        fun onSaveSuccess(action: String)
    }
}
