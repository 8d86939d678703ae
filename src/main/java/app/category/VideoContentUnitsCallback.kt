/*
 * Handles the video content units response of a favorite update. A body goes to onFavoriteUpdated,
 * while errors and empty bodies go to onVideoContentError.
 */
package app.category

import app.serverconfig.ErrorCode
import auth.ApiCallback
import com.elsator.android.data.model.VideoContentUnitsApiResponse
import retrofit2.Response

class VideoContentUnitsCallback(private val repository: CategoryPresenter) :
    ApiCallback<Response<VideoContentUnitsApiResponse>>() {

    override fun onError(code: Int, message: String) {
        repository.listener.onVideoContentError(code, message)
    }

    override fun onSuccess(t: Response<VideoContentUnitsApiResponse>) {
        if (t.body() != null) {
            // The action passed on is always the literal "unfavorite", whichever favorite request
            // produced this response.
            repository.listener.onFavoriteUpdated(t.body()!!, "unfavorite")
        } else {
            repository.listener.onVideoContentError(ErrorCode.NO_CONTENT.code, ErrorCode.NO_CONTENT.message)
        }
    }
}
