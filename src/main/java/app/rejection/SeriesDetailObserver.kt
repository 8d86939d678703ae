/*
 * Reports a series detail response to the helper's listener. A successful status with a body goes
 * to onSeriesLoaded, and anything else goes to onSeriesError.
 */
package app.rejection

import auth.ApiCallback
import com.elsator.android.data.model.SeriesApiResponse
import retrofit2.Response

class SeriesDetailObserver(val callback: SeriesApiHelper) : ApiCallback<Response<SeriesApiResponse>>() {

    override fun onSuccess(data: Response<SeriesApiResponse>) {
        // Failures carry the HTTP status code and the fixed message "empty body".
        if (data.isSuccessful && data.body() != null)
            callback.listener.onSeriesLoaded(data.body()!!)
        else
            callback.listener.onSeriesError(data.code(),
                "empty body")
    }

    override fun onError(code: Int, message: String) {
        callback.listener.onSeriesError(code, message)
    }

}
