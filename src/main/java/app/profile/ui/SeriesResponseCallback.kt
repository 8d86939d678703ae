/*
 * Relays a Response<SeriesApiResponse> to the requester's listener. A non-null body is passed to
 * onSeriesLoaded, and a null body() becomes a NO_CONTENT series failure.
 */
package app.profile.ui

import app.serverconfig.ErrorCode
import auth.ApiCallback
import com.elsator.android.data.model.SeriesApiResponse
import retrofit2.Response

class SeriesResponseCallback(private val requester: ApiRequester) : ApiCallback<Response<SeriesApiResponse>>() {

    override fun onFailure(code: Int, message: String) {
        requester.listener.onSeriesFailed(code, message)
    }

    override fun onSuccess(t: Response<SeriesApiResponse>) {
        if (t.body() != null) requester.listener.onSeriesLoaded(t.body()!!)
        else requester.listener.onSeriesFailed(ErrorCode.NO_CONTENT.code, ErrorCode.NO_CONTENT.message)
    }
}
