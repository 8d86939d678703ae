/*
 * Relays a Response<VideoContentUnitsApiResponse> to the requester's listener. A non-null body
 * goes to onVideoUnitsLoaded, and a null body() is reported as a NO_CONTENT video units failure.
 */
package app.profile.ui

import app.serverconfig.ErrorCode
import auth.ApiCallback
import com.elsator.android.data.model.VideoContentUnitsApiResponse
import retrofit2.Response

class VideoUnitsResponseCallback(private val requester: ApiRequester) : ApiCallback<Response<VideoContentUnitsApiResponse>>() {

    override fun onFailure(code: Int, message: String) {
        requester.listener.onVideoUnitsFailed(code, message)
    }

    override fun onSuccess(t: Response<VideoContentUnitsApiResponse>) {
        if (t.body() != null) requester.listener.onVideoUnitsLoaded(t.body()!!)
        else requester.listener.onVideoUnitsFailed(ErrorCode.NO_CONTENT.code, ErrorCode.NO_CONTENT.message)
    }
}
