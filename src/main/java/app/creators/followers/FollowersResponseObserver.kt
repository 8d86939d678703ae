/*
 * Turns the followers-list API result into a listener call: a body goes to onFollowersLoaded, a
 * missing body becomes a NO_CONTENT error, and an API failure passes its code and message to
 * onFollowersError.
 */
package app.creators.followers

import com.elsator.android.data.model.SeeAllCreatorsResponse
import app.serverconfig.ErrorCode
import auth.ApiCallback
import retrofit2.Response

class FollowersResponseObserver(
    private val repository: FollowersRepository
) : ApiCallback<Response<SeeAllCreatorsResponse>>() {

    override fun onApiFailure(code: Int, message: String) =
        repository.listener.onFollowersError(code, message)

    override fun onApiSuccess(t: Response<SeeAllCreatorsResponse>) {
        if (t.body() != null) {
            repository.listener.onFollowersLoaded(t.body()!!)
        } else {
            repository.listener.onFollowersError(
                ErrorCode.NO_CONTENT.code,
                ErrorCode.NO_CONTENT.message
            )
        }
    }
}
