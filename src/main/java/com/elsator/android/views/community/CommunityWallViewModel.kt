package com.elsator.android.views.community

import com.elsator.android.data.model.CommunityPostApiResponse
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.BaseViewModel

/** Relays the wall's community list between CommunityWallModule and the fragment. */
class CommunityWallViewModel(fragment: BaseFragment) : BaseViewModel(), CommunityWallModule.Listener {
    private val module = CommunityWallModule(this)
    /** The fragment must implement CommunityWallModule.Listener, or this cast throws. */
    private val listener = fragment as CommunityWallModule.Listener

    fun fetchElsatorCommunities(page: Int) {
        module.fetchElsatorCommunities(page)
    }

    override fun onElsatorCommunitiesPostAPISuccess(communityPostApiResponse: CommunityPostApiResponse) {
        listener.onElsatorCommunitiesPostAPISuccess(communityPostApiResponse)
    }

    override fun onElsatorCommunitiesPostAPIFailure(statusCode: Int, message: String) {
        listener.onElsatorCommunitiesPostAPIFailure(statusCode, message)
    }
}
