/*
 * Runs the community wall's network calls and reports each outcome to a single Listener. Every
 * public method follows the same pattern: check connectivity, call the API service on the io
 * scheduler, and deliver the result on the Android main thread. Each subscription is added to
 * mAppDisposable, so it can be cleared along with the others. If the device is offline, the
 * matching failure callback fires at once, with the CONNECTION_OFF code and no request made. If a
 * response has no usable body, the failure callback gets the NO_CONTENT code and message.
 */
package com.elsator.android.views.community

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.CommunityPost
import com.elsator.android.data.model.CommunityPostApiResponse
import com.elsator.android.data.model.FollowUnfollowResponse
import com.elsator.android.data.model.LikeDislikeRequestBody
import com.elsator.android.data.model.User
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.views.base.BaseModule
import java.util.HashMap
import retrofit2.Response

/**
 * The listener receives every success and failure callback from this class, always on the main
 * thread because of observeOn.
 */
class CommunityWallInnerModule(val listener: Listener) : BaseModule() {

    /**
     * Serves two endpoints: when type is "all", in any letter case, it calls
     * fetchCommunityPostAll; any other value is treated as a community slug. postId is optional
     * and is only added as "post_id" when it is not null. Both paths report through
     * onCommunityPostAPISuccess or onCommunityPostAPIFailure.
     */
    fun fetchCommunityPost(type: String, page: Int, postId: Int? = null) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val map = HashMap<String, String>()
            // mLanguage must be set before this is called, or the !! throws a NullPointerException
            // before any request starts.
            map["lang"] = mLanguage!!
            map["page"] = page.toString()
            postId?.let {
                map["post_id"] = it.toString()
            }
            // lowercase() means "ALL" or "All" also take the all-communities branch. For example,
            // type "Sports" skips this branch and becomes both the path argument and the
            // community_slug value.
            if (type.lowercase() == "all") {
                mAppDisposable.add(mApiService.fetchCommunityPostAll(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : CallbackWrapper<Response<CommunityPostApiResponse>>(){
                            override fun onSuccess(t: Response<CommunityPostApiResponse>) {
                                // Any non-null body counts as success here, even if the posts
                                // inside it are empty. Only a missing body is reported as
                                // NO_CONTENT.
                                if (t.body() != null) {
                                    listener.onCommunityPostAPISuccess(t.body()!!)
                                } else {
                                    listener.onCommunityPostAPIFailure(HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message)
                                }
                            }

                            override fun onFailure(code: Int, message: String) {
                                listener.onCommunityPostAPIFailure(code, message)
                            }
                        }))
            } else {
                // The slug goes both into the query map and, through the type argument, into the
                // call itself.
                map["community_slug"] = type
                mAppDisposable.add(mApiService.fetchCommunityPost(type, map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : CallbackWrapper<Response<CommunityPostApiResponse>>(){
                            override fun onSuccess(t: Response<CommunityPostApiResponse>) {
                                if (t.body() != null) {
                                    listener.onCommunityPostAPISuccess(t.body()!!)
                                } else {
                                    listener.onCommunityPostAPIFailure(HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message)
                                }
                            }

                            override fun onFailure(code: Int, message: String) {
                                listener.onCommunityPostAPIFailure(code, message)
                            }
                        }))
            }
        } else {
            // Offline case: the listener is called right away, on the caller's thread, and no
            // request is sent.
            listener.onCommunityPostAPIFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * action is sent in the request body and passed back unchanged to both callbacks, along with
     * id on failure. This lets the caller match the result to the post it changed.
     */
    fun postLikeDislike(id: Int, action: String) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(mApiService.postLikeDislike(id, LikeDislikeRequestBody(action))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<CommunityPostApiResponse>>(){
                        override fun onSuccess(t: Response<CommunityPostApiResponse>) {
                            // Success needs the post field inside the body. A body whose post is
                            // null is reported as NO_CONTENT, just like a missing body.
                            if (t.body()?.post != null) {
                                listener.onPostLikeDislikeSuccess(t.body()?.post!!, action)
                            } else {
                                listener.onPostLikeDislikeFailure(HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message, id, action)
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onPostLikeDislikeFailure(code, message, id, action)
                        }
                    }))
        } else {
            listener.onPostLikeDislikeFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message, id, action)
        }
    }

    /**
     * pos is never sent to the server; it only comes back in onPostHideApiSuccess so the caller
     * can find the list item. The failure callback does not carry pos.
     */
    fun hidePost(pos: Int, postId: Int) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            // Reuses the like/dislike request body type, with the fixed action "hidden".
            mAppDisposable.add(mApiService.hidePost(postId, LikeDislikeRequestBody("hidden"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<CommunityPostApiResponse>>() {
                        override fun onSuccess(t: Response<CommunityPostApiResponse>) {
                            if (t.body()?.post != null) {
                                listener.onPostHideApiSuccess(pos, t.body()?.post!!)
                            } else {
                                listener.onPostHideApiFailure(HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message)
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onPostHideApiFailure(code, message)
                        }
                    }))
        } else {
            listener.onPostHideApiFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * Like hidePost, pos is only echoed back on success, and success requires body.post to be
     * non-null.
     */
    fun deletePost(pos: Int, postId: Int) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(mApiService.deletePost(postId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<CommunityPostApiResponse>>() {
                        override fun onSuccess(t: Response<CommunityPostApiResponse>) {
                            if (t.body()?.post != null) {
                                listener.onPostDeleteApiSuccess(pos, t.body()?.post!!)
                            } else {
                                listener.onPostDeleteApiFailure(HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message)
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onPostDeleteApiFailure(code, message)
                        }
                    }))
        } else {
            listener.onPostDeleteApiFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * Only usr.id and action are sent. The whole usr object is handed back on failure, while
     * success reports the user returned in the response body. postId and pos are echoed for the
     * caller.
     */
    fun followUnfollowUser(pos: Int, postId: Int, usr: User, action: String) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            mAppDisposable.add(mApiService.followUnfollowUser(usr.id, action)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<FollowUnfollowResponse>>() {
                        override fun onSuccess(t: Response<FollowUnfollowResponse>) {
                            // The following count is written only when the response includes a
                            // user. If user is null, the safe call skips the assignment and
                            // nothing is saved to SharedPreferenceManager.
                            if (t.body()?.user != null) {
                                // a missing or negative following count is stored as zero
                                val n = if ((t.body()?.nFollowing ?: 0) >= 0) t.body()?.nFollowing ?: 0 else 0
                                // user here is the inherited property, not the usr parameter. For
                                // example, a response nFollowing of 12 sets it to 12, and null or
                                // -3 sets it to 0.
                                user?.nFollowing = n
                                // Saves the updated user before the listener is told, so code
                                // running inside the success callback reads the new count.
                                if (user != null) SharedPreferenceManager.setUser(user!!)
                                listener.onUserFollowUnfollowSuccess(pos, postId, t.body()?.user!!, action)
                            } else {
                                listener.onUserFollowUnfollowFailure(HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message, usr, action)
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onUserFollowUnfollowFailure(code, message, usr, action)
                        }
                    }))
        } else {
            listener.onUserFollowUnfollowFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message, usr, action)
        }
    }

    /**
     * Sends only lang and page, with the user id as the path argument. Results go to the same
     * onCommunityPostAPISuccess and Failure callbacks as fetchCommunityPost, so an implementer
     * cannot tell the two apart from the callback alone.
     */
    fun fetchUserPost(userId: Int, page: Int) {
        if (ConnectivityReceiver.isConnected(mContext)) {
            val map = HashMap<String, String>()
            map["lang"] = mLanguage!!
            map["page"] = page.toString()
            mAppDisposable.add(mApiService.fetchUserPost(userId, map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<CommunityPostApiResponse>>(){
                        override fun onSuccess(t: Response<CommunityPostApiResponse>) {
                            if (t.body() != null) {
                                listener.onCommunityPostAPISuccess(t.body()!!)
                            } else {
                                listener.onCommunityPostAPIFailure(HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message)
                            }
                        }

                        override fun onFailure(code: Int, message: String) {
                            listener.onCommunityPostAPIFailure(code, message)
                        }
                    }))
        } else {
            listener.onCommunityPostAPIFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
        }
    }

    /**
     * Methods with empty default bodies (the community post and follow/unfollow callbacks) are
     * optional to override. All the others must be implemented.
     */
    interface Listener {
        fun onSendCoinsApiSuccess(coins: Int)
        fun onSendCoinsApiFailure(code: Int, message: String)
        fun onCommunityPostAPISuccess(response: CommunityPostApiResponse) {}
        fun onCommunityPostAPIFailure(code: Int, message: String) {}
        fun onPostLikeDislikeSuccess(post: CommunityPost, action: String)
        fun onPostLikeDislikeFailure(code: Int, message: String, id: Int, action: String)
        fun onPostHideApiSuccess(position: Int, post: CommunityPost)
        fun onPostHideApiFailure(code: Int, message: String)
        fun onPostDeleteApiSuccess(position: Int, post: CommunityPost)
        fun onPostDeleteApiFailure(code: Int, message: String)
        fun onUserFollowUnfollowSuccess(position: Int, postId: Int, user: User, action: String) {}
        fun onUserFollowUnfollowFailure(code: Int, message: String, user: User, action: String) {}
    }
}
