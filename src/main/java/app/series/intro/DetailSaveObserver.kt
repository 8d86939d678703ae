/*
 * Reports the outcome of a save or unsave request to the presenter's listener9. Every callback
 * carries back the action string given at construction, so the receiver can tell a save from an
 * unsave.
 */
package app.series.intro

import auth.ApiCallback
import com.elsator.android.data.model.BasicResponse
import retrofit2.Response
import app.serverconfig.ErrorCode

class DetailSaveObserver(private val presenter: SeriesDetailPresenter, private val action: String) :
    ApiCallback<Response<BasicResponse>>() {
    override fun onSuccess(response: Response<BasicResponse>) {
        // Any non-2xx status is reported as NO_CONTENT. The real HTTP code is dropped on this
        // path.
        if (response.isSuccessful) {
            presenter.listener9.onSaveSuccess(action)
        } else{
            presenter.listener9.onSaveError(
                ErrorCode.NO_CONTENT.code,
                ErrorCode.NO_CONTENT.message,
                action
            )
        }
    }

    override fun onError(errorCode: Int, errorMsg: String) {
        presenter.listener9.onSaveError(errorCode, errorMsg, action)
    }

}
