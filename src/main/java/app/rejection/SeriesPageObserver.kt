/*
 * Delivers one page of series units to the helper's listener. A non-null body goes to
 * onPageLoaded, a null body becomes a NO_CONTENT page error, and request errors pass through with
 * their code and message.
 */
package app.rejection

import auth.ApiCallback
import com.elsator.android.data.model.SeriesApiResponse
import retrofit2.Response
import app.serverconfig.ErrorCode

class SeriesPageObserver(val callback: SeriesApiHelper) : ApiCallback<Response<SeriesApiResponse>>() {

    override fun onSuccess(data: Response<SeriesApiResponse>) {
        data.body()?.let {
            callback.listener.onPageLoaded(it)
        } ?: run {
            callback.listener.onPageError(ErrorCode.NO_CONTENT.code, ErrorCode.NO_CONTENT.message)
        }
    }

    override fun onError(code: Int, message: String) {
        callback.listener.onPageError(code, message)
    }

}
