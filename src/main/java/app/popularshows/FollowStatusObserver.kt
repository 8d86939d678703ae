/*
 * Receives the show follow or unfollow response and does nothing on success or failure.
 */
package app.popularshows

import auth.ApiCallback
import com.elsator.android.data.model.Show
import retrofit2.Response

class FollowStatusObserver : ApiCallback<Response<Show>>() {
    override fun onFailure(code: Int, message: String) {

    }

    override fun onSuccess(t: Response<Show>) {}

}
