/*
 * Reports the outcome of a save or unsave request from the intro adapter to listener8, and the
 * action string passes through on every path.
 */
package app.series.intro

import auth.ApiCallback
import com.elsator.android.data.model.BasicResponse
import retrofit2.Response
import app.serverconfig.ErrorCode

class IntroSaveObserver(private val repository: SeriesIntroAdapter, private val action: String) : ApiCallback<Response<BasicResponse>>() {

    override fun onSuccess(response: Response<BasicResponse>) {
        // Success goes to onAction. A non-2xx status goes to onMessageAction as NO_CONTENT, with
        // the real code dropped.
        if(response.isSuccessful) {
            repository.listener8.onAction(action)
        }else{
            repository.listener8.onMessageAction(ErrorCode.NO_CONTENT.code, ErrorCode.NO_CONTENT.message, action)
        }
    }

    override fun onError(
        errorCode: Int, errorMsg: String
    ) {
        repository.listener8.onMessageAction(errorCode, errorMsg,action)
    }

}
