package com.elsator.android.views.community

import com.elsator.android.data.model.CommunityPostApiResponse
import androidx.fragment.app.Fragment
import com.elsator.android.views.base.BaseViewModel

/** Relays the wall's community list between CommunityWallModule and the fragment (the wall, or the community picker). */
open class CommunityWallViewModel(fragment: Fragment) : BaseViewModel(), CommunityWallModule.Listener {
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
