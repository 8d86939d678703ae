/*
 * Sits between FollowersFragment and FollowersRepository: requests go down to the repository, and
 * each callback is passed unchanged to the fragment. The fragment must implement
 * FollowersCallback, or the cast at construction throws ClassCastException.
 */
package app.creators.followers

import app.container.BaseFragment
import app.container.PingViewModel
import app.creators.followers.FollowersRepository.FollowersCallback
import com.elsator.android.data.model.SeeAllCreatorsResponse
import com.elsator.android.data.model.User

class FollowersViewModel(
    fragment: BaseFragment
) : PingViewModel(), FollowersCallback {

    private val view: FollowersCallback = fragment as FollowersCallback
    /**
     * The repository gets this view model as its listener, so its results come back here first.
     */
    private val repository = FollowersRepository(this)

    override fun onFollowUnfollowSucceeded(response: User, action: String) =
        view.onFollowUnfollowSucceeded(response, action)

    override fun onFollowUnfollowFailed(
        code: Int,
        message: String,
        user: User,
        action: String
    ) = view.onFollowUnfollowFailed(code, message, user, action)

    override fun onFollowersLoaded(response: SeeAllCreatorsResponse) =
        view.onFollowersLoaded(response)

    override fun onFollowersError(code: Int, message: String) =
        view.onFollowersError(code, message)

    fun followUser(user: User, action: String) =
        repository.followUser(user, action)

    fun loadFollowers(userId: Int, page: Int, type: String) =
        repository.loadFollowers(userId, page, type)
}
