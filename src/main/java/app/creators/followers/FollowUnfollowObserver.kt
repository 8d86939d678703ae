/*
 * Handles the result of a follow or unfollow request and reports it to the repository's listener.
 * When the response has a body, it stores the following count on the repository's user, saves that
 * user to AppPrefs and passes the server's user on. A missing body or an API failure is reported
 * as a failure with the original user and action.
 */
package app.creators.followers

import com.elsator.android.data.model.FollowUnfollowResponse
import com.elsator.android.data.model.User
import app.preferences.AppPrefs
import app.serverconfig.ErrorCode
import auth.ApiCallback
import retrofit2.Response

class FollowUnfollowObserver(
    private val repository: FollowersRepository,
    private val actionType: String,
    private val user: User
) : ApiCallback<Response<FollowUnfollowResponse>>() {

    override fun onApiFailure(code: Int, message: String) =
        repository.listener.onFollowUnfollowFailed(
            code,
            message,
            user,
            actionType
        )

    override fun onApiSuccess(t: Response<FollowUnfollowResponse>) {
        if (t.body() != null) {
            // A negative or missing count becomes 0, so -3 is stored as 0.
            val count = t.body()?.nFollowing?.coerceAtLeast(0) ?: 0
            repository.user?.nFollowing = count
            if (repository.user != null) {
                AppPrefs.setUser(repository.user!!)
            }
            val user = t.body()?.user!!
            repository.listener.onFollowUnfollowSucceeded(user, actionType)
        } else {
            repository.listener.onFollowUnfollowFailed(
                ErrorCode.NO_CONTENT.code,
                ErrorCode.NO_CONTENT.message,
                user,
                actionType
            )
        }
    }
}
