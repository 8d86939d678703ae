package com.elsator.android.views.commentsDialog

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elsator.android.data.model.CommunityPostApiResponse
import com.elsator.android.views.base.BaseViewModel
import com.elsator.android.views.community.CommunityWallModule

/**
 * The community picker's view model: it loads the communities through the wall's module and hands
 * each result to the dialog unchanged. The dialog must implement CommunityWallModule.Listener.
 */
class ElsatorCommunityItemsDialogViewModel(fragment: BottomSheetDialogFragment) : BaseViewModel(),
    CommunityWallModule.Listener {
    private val module = CommunityWallModule(this)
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
