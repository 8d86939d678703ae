/*
 * Loads a page of a user's following or followers list and sends follow or unfollow requests,
 * reporting each outcome through Listener. Each call checks connectivity first, then runs the API
 * request on the IO scheduler and delivers the result on the main thread. Its subscription is
 * added to the inherited disposable container. A successful follow or unfollow also updates the
 * inherited user's following count and saves that user to shared preferences.
 */
package com.elsator.android.views.userFollowingFollowersFragment

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.FollowUnfollowResponse
import com.elsator.android.data.model.SeeAllCreatorsResponse
import com.elsator.android.data.model.User
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.views.base.BaseModule
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.Response
import io.reactivex.schedulers.Schedulers as IoSchedulers

class FollowingFollowersInnerModule(val listener: Listener) : BaseModule() {
    /**
     * Every callback has an empty default body, so an implementer overrides only the outcomes it
     * handles.
     */
    interface Listener {
        fun onFetchUsersSuccess(response: SeeAllCreatorsResponse) {}
        fun onFetchUsersFailure(code: Int, message: String) {}
        fun onUserFollowUnfollowSuccess(response: User, action: String) {}
        fun onUserFollowUnfollowFailure(code: Int, message: String, user: User, action: String) {}
    }
    
    /**
     * When offline, no request is made and CONNECTION_OFF is reported at once on the calling
     * thread. Otherwise the page of users arrives later, on the main thread.
     */
    fun fetchFollowingFollowers(userId: Int, type: String, page: Int) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val params: HashMap<String, String> = HashMap()
            params["lang"] = mLanguage!!
            params["page"] = page.toString()
            
            mAppDisposable.add(mApiService.fetchFollowingFollowers(userId, type, params)
                    .subscribeOn(IoSchedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<SeeAllCreatorsResponse>>() {
                        override fun onSuccess(t: Response<SeeAllCreatorsResponse>) {
                            when {
                                // A successful response with no body is reported as a NO_CONTENT
                                // failure, so the caller always gets either a body or a code.
                                t.body() != null -> {
                                    listener.onFetchUsersSuccess(t.body()!!)
                                }
                                else -> {
                                    listener.onFetchUsersFailure(
                                      HTTPStatus.NO_CONTENT.code,
                                      HTTPStatus.NO_CONTENT.message
                                    )
                                }
                            }
                        }
                        
                        override fun onFailure(code: Int, message: String) {
                            listener.onFetchUsersFailure(code, message)
                        }
                    }))
        } else {
            listener.onFetchUsersFailure(
              HTTPStatus.CONNECTION_OFF.code,
              HTTPStatus.CONNECTION_OFF.message
            )
        }
    }
    
    /**
     * The target user and action are passed back on every failure path, so the caller can tell
     * which user and which action failed.
     */
    fun followUnfollowUser(targetUser: User, action: String) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(mApiService.followUnfollowUser(targetUser.id, action)
                    .subscribeOn(IoSchedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<FollowUnfollowResponse>>() {
                        override fun onSuccess(t: Response<FollowUnfollowResponse>) {
                            when {
                                t.body() != null -> {
                                    // A missing count becomes 0, and a negative count is clamped
                                    // to 0. For example, -1 is stored as 0, and 5 is stored as 5.
                                    val nFollowing = t.body()?.nFollowing ?: 0
                                    user?.nFollowing = if (nFollowing < 0) 0 else nFollowing
                                    
                                    // The updated user is only persisted when the inherited user
                                    // exists. The listener is notified either way.
                                    if (user != null) {
                                        SharedPreferenceManager.setUser(user!!)
                                    }
                                    // The success callback carries the user from the response
                                    // body, not targetUser, together with the action that was
                                    // requested.
                                    listener.onUserFollowUnfollowSuccess(t.body()?.user!!, action)
                                }
                                else -> {
                                    listener.onUserFollowUnfollowFailure(
                                      HTTPStatus.NO_CONTENT.code,
                                      HTTPStatus.NO_CONTENT.message,
                                      targetUser,
                                      action
                                    )
                                }
                            }
                        }
                        
                        override fun onFailure(code: Int, message: String) {
                            listener.onUserFollowUnfollowFailure(code, message, targetUser, action)
                        }
                    }))
        } else {
            listener.onUserFollowUnfollowFailure(
              HTTPStatus.CONNECTION_OFF.code,
              HTTPStatus.CONNECTION_OFF.message,
              targetUser,
              action
            )
        }
    }
}
