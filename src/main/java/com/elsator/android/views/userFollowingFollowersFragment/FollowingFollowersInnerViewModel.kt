/*
 * Connects a fragment to FollowingFollowersInnerModule. The view model creates the module with
 * itself as the listener and passes every module callback straight on to the fragment. Public
 * calls go directly to the module.
 */
package com.elsator.android.views.userFollowingFollowersFragment

import com.elsator.android.data.model.SeeAllCreatorsResponse
import com.elsator.android.data.model.User
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.BaseViewModel

class FollowingFollowersInnerViewModel(fragment: BaseFragment) : BaseViewModel(),
  FollowingFollowersInnerModule.Listener {
    private val module: FollowingFollowersInnerModule = FollowingFollowersInnerModule(this)
    /**
     * The fragment must implement the Listener interface. Otherwise this cast throws a
     * ClassCastException when the view model is constructed.
     */
    private val listener: FollowingFollowersInnerModule.Listener = fragment as
        FollowingFollowersInnerModule.Listener
    
    fun fetchFollowingFollowers(userId: Int, type: String, page: Int) = module.fetchFollowingFollowers(
        userId, type,
                                                                            page)
    
    fun followUnfollowUser(user: User, action: String) = module.followUnfollowUser(user, action)
    
    /**
     * The four overrides below add no logic of their own. Each one forwards its arguments
     * unchanged to the fragment.
     */
    override fun onFetchUsersSuccess(response: SeeAllCreatorsResponse) =
        listener.onFetchUsersSuccess(response)
    
    override fun onFetchUsersFailure(code: Int, message: String) = listener.onFetchUsersFailure(
        code, message)
    
    override fun onUserFollowUnfollowSuccess(response: User, action: String) = listener
        .onUserFollowUnfollowSuccess(response, action)
    
    override fun onUserFollowUnfollowFailure(
      code: Int,
      message: String,
      user: User,
      action: String,
    ) = listener
        .onUserFollowUnfollowFailure(
          code,
          message,
          user,
          action
        )
    
}
