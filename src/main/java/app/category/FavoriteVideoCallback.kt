/*
 * Delivers the result of a favourite request to CategoryPresenter's listener, either as
 * onFavoriteUpdated with action "favorite" or as a video content error.
 */
package app.category

import app.serverconfig.ErrorCode
import com.elsator.android.data.model.VideoContentUnitsApiResponse
import auth.ApiCallback
import retrofit2.Response

class FavoriteVideoCallback(private val presenter: CategoryPresenter) :
    ApiCallback<Response<VideoContentUnitsApiResponse>>() {

    override fun onSuccess(t: Response<VideoContentUnitsApiResponse>) {
        val response = t.body()
        // A null body on a successful response becomes a NO_CONTENT error.
        if (response != null) {
            presenter.listener.onFavoriteUpdated(response, "favorite")
        } else {
            val errorCode = ErrorCode.NO_CONTENT
            presenter.listener.onVideoContentError(errorCode.code, errorCode.message)
        }
    }

    override fun onFailure(code: Int, message: String) {
        presenter.listener.onVideoContentError(code, message)
    }
}
