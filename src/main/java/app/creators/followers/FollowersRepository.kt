/*
 * Sends the followers-list and follow/unfollow API calls on the io scheduler and delivers their
 * results on the main thread through observer classes that call back into listener. When there is
 * no network, CONNECTION_OFF is reported to listener at once and no request is made. Subscriptions
 * are added to mAppDisposable, so they share its lifetime.
 */
package app.creators.followers

import app.container.BaseViewModel
import app.serverconfig.ErrorCode
import app.network3.NetworkUtils
import io.reactivex.schedulers.Schedulers
import com.elsator.android.data.model.SeeAllCreatorsResponse
import com.elsator.android.data.model.User
import io.reactivex.android.schedulers.AndroidSchedulers

class FollowersRepository(
    val listener: FollowersViewModel
) : BaseViewModel() {

    fun loadFollowers(userId: Int, page: Int, type: String) {
        if (NetworkUtils.isConnected(mContext)) {
            val map = HashMap<String, String>()
            map["lang"] = mLanguage!!
            // The page number is sent as a string query value along with the language.
            map["page"] = page.toString()
            mAppDisposable.add(
                mApiService.getSocialList(userId, type, map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(FollowersResponseObserver(this))
            )
            // This return keeps the offline error below from also firing after a request has
            // started.
            return
        }
        listener.onFollowersError(ErrorCode.CONNECTION_OFF.code, ErrorCode.CONNECTION_OFF.message)
    }

    fun followUser(usr: User, action: String) {
        if (NetworkUtils.isConnected(mContext)) {
            mAppDisposable.add(
                mApiService.performSocialAction(usr.id, action)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(FollowUnfollowObserver(this, action, usr))
            )
            return
        }
        // The offline failure is reported synchronously, with the same user and action the caller
        // passed in.
        listener.onFollowUnfollowFailed(
            ErrorCode.CONNECTION_OFF.code,
            ErrorCode.CONNECTION_OFF.message,
            usr,
            action
        )
    }

    /**
     * Implemented by both FollowersViewModel and FollowersFragment, so the same callbacks travel
     * from the repository through the view model to the fragment.
     */
    interface FollowersCallback {
        fun onFollowUnfollowFailed(code: Int, message: String, user: User, action: String)

        fun onFollowUnfollowSucceeded(response: User, action: String)

        fun onFollowersError(code: Int, message: String)

        fun onFollowersLoaded(response: SeeAllCreatorsResponse)
    }
}
