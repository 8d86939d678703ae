/*
 * Reports the result of a video edit request. A successful status with a body goes to
 * onVideoCreated, and otherwise the HTTP code and the text "empty body" go to onVideoCreateError.
 */
package app.rejection

import auth.ApiCallback
import com.elsator.android.data.model.VideoCreateResponse
import retrofit2.Response

class VideoCreateObserver(val callback: SeriesApiHelper) : ApiCallback<Response<VideoCreateResponse>>() {

    override fun onSuccess(data: Response<VideoCreateResponse>) {
        if (data.isSuccessful && data.body() != null && data.body() != null)
            callback.listener.onVideoCreated(data.body()!!)
        else
            callback.listener.onVideoCreateError(data.code(),
                "empty body")
    }

    /**
     * Request errors pass through with their code and message unchanged.
     */
    override fun onError(code: Int, message: String) {
        callback.listener.onVideoCreateError(code, message)
    }

}
