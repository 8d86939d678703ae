/*
 * Sits between a fragment and CommunityWallInnerModule. Public methods pass requests to the
 * module, which calls this object back. Each override then forwards the callback unchanged to the
 * fragment, so results reach the fragment on the main thread where the module delivers them.
 */
package com.elsator.android.views.community

import com.elsator.android.data.model.CommunityPost
import com.elsator.android.data.model.CommunityPostApiResponse
import com.elsator.android.data.model.User
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.BaseViewModel

class CommunityWallInnerViewModel(fragment: BaseFragment) : BaseViewModel(), CommunityWallInnerModule.Listener {

    /**
     * Passing this means every module callback arrives at the overrides below, not at the fragment
     * directly.
     */
    private val module = CommunityWallInnerModule(this)
    /**
     * The fragment must implement CommunityWallInnerModule.Listener; otherwise this cast throws
     * ClassCastException when the view model is constructed.
     */
    private val listener = fragment as CommunityWallInnerModule.Listener

    /**
     * Forwarded as-is; this file has no request method that leads to this callback.
     */
    override fun onSendCoinsApiSuccess(coins: Int) {
        listener.onSendCoinsApiSuccess(coins)
    }

    override fun onSendCoinsApiFailure(code: Int, message: String) {
        listener.onSendCoinsApiFailure(code, message)
    }

    /**
     * postId is forwarded as given, so null keeps the post_id parameter out of the request.
     */
    fun fetchCommunityPost(type: String, page: Int, postId: Int? = null) {
        module.fetchCommunityPost(type, page, postId)
    }

    override fun onCommunityPostAPISuccess(response: CommunityPostApiResponse) {
        listener.onCommunityPostAPISuccess(response)
    }

    override fun onCommunityPostAPIFailure(code: Int, message: String) {
        listener.onCommunityPostAPIFailure(code, message)
    }

    fun postLikeDislike(id: Int, action: String) {
        module.postLikeDislike(id, action)
    }

    override fun onPostLikeDislikeSuccess(post: CommunityPost, action: String) {
        listener.onPostLikeDislikeSuccess(post, action)
    }

    override fun onPostLikeDislikeFailure(code: Int, message: String, id: Int, action: String) {
        listener.onPostLikeDislikeFailure(code, message, id, action)
    }

    fun hidePost(pos: Int, postId: Int) {
        module.hidePost(pos, postId)
    }

    override fun onPostHideApiSuccess(position: Int, post: CommunityPost) {
        listener.onPostHideApiSuccess(position, post)
    }

    override fun onPostHideApiFailure(code: Int, message: String) {
        listener.onPostHideApiFailure(code, message)
    }

    fun deletePost(pos: Int, postId: Int) {
        module.deletePost(pos, postId)
    }

    /**
     * The user passed in is the one returned to the fragment if the call fails.
     */
    fun followUnfollowUser(pos: Int, postId: Int, user: User, action: String) {
        module.followUnfollowUser(pos, postId, user, action)
    }

    fun fetchUserPost(userId: Int, page: Int) {
        module.fetchUserPost(userId, page)
    }

    override fun onPostDeleteApiSuccess(position: Int, post: CommunityPost) {
        listener.onPostDeleteApiSuccess(position, post)
    }

    override fun onPostDeleteApiFailure(code: Int, message: String) {
        listener.onPostDeleteApiFailure(code, message)
    }

    /**
     * user here is the one from the server response, not the argument given to followUnfollowUser.
     */
    override fun onUserFollowUnfollowSuccess(position: Int, postId: Int, user: User, action: String) {
        listener.onUserFollowUnfollowSuccess(position, postId, user, action)
    }

    override fun onUserFollowUnfollowFailure(code: Int, message: String, user: User, action: String) {
        listener.onUserFollowUnfollowFailure(code, message, user, action)
    }
}
