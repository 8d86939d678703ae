/*
 * Passes the result of a series-rejection reasons request to the presenter's listener, as either
 * the list of reasons or an error code and message.
 */
package app.rejection

import app.serverconfig.ErrorCode
import auth.ApiCallback
import com.elsator.android.data.model.SeriesRejectionApiResponse
import retrofit2.Response

class SeriesRejectionCallback(private val presenter: ReasonsPresenter): ApiCallback<Response<SeriesRejectionApiResponse>>() {
    override fun onFailure(code: Int, message: String) {
        presenter.listener.onReasonsError(code, message)
    }

    override fun onSuccess(t: Response<SeriesRejectionApiResponse>) {
        val rejectionResponse = t.body()
        // A null body, null reasons or an empty list are all reported as NO_CONTENT errors.
        if (rejectionResponse?.reasons.isNullOrEmpty()) {
            presenter.listener.onReasonsError(ErrorCode.NO_CONTENT.code, ErrorCode.NO_CONTENT.message)
            return
        }

        presenter.listener.onReasonsLoaded(t.body()?.reasons!!)
    }
}
