/*
 * Passes community fetch and update requests from the fragment to SelectElsatorCommunityModule,
 * and sends each success or failure callback back to the fragment unchanged. The view model works
 * in both directions. It registers itself as the module's listener, and it forwards to the
 * fragment as its own listener. Results therefore flow from the module to the view model and then
 * to the fragment.
 */
package com.elsator.android.views.elsatorCommunitySelection

import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.CommunityPostApiResponse
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.BaseViewModel

import java.util.ArrayList

/**
 * Relays the module's community API results to the fragment. The fragment must implement
 * SelectElsatorCommunityModule.Listener, or the cast below throws ClassCastException when this is
 * built.
 */
class SelectElsatorCommunityViewModel constructor(fragment: BaseFragment) : BaseViewModel(),
    SelectElsatorCommunityModule.Listener {
    
    /**
     * The module is built with this view model as its listener, so every module callback arrives
     * in the overrides below.
     */
    private val module: SelectElsatorCommunityModule = SelectElsatorCommunityModule(this)
    private val listener: SelectElsatorCommunityModule.Listener =
        fragment as SelectElsatorCommunityModule.Listener
    
    /**
     * The page number goes to the module as given, and no paging state is kept here.
     */
    fun fetchElsatorCommunities(page:Int) {
        module.fetchElsatorCommunities(page)
    }
    
    override fun onElsatorCommunitiesPostAPISuccess(response: CommunityPostApiResponse) {
        listener.onElsatorCommunitiesPostAPISuccess(response)
    }
    
    override fun onElsatorCommunitiesPostAPIFailure(code: Int, message: String) {
        listener.onElsatorCommunitiesPostAPIFailure(code, message)
    }
    
    fun updateUserElsatorCommunities(selectedElsatorCommunityIds: ArrayList<Int>) {
        module.updateUserElsatorCommunities(selectedElsatorCommunityIds)
    }
    
    override fun onElsatorCommunitiesUpdatedAPISuccess(response: BasicResponse) {
        listener.onElsatorCommunitiesUpdatedAPISuccess(response)
    }
    
    override fun onElsatorCommunitiesUpdatedAPIFailure(code: Int, message: String) {
        listener.onElsatorCommunitiesUpdatedAPIFailure(code, message)
    }
}
