/*
 * Forwards create, edit and community-list requests from the fragment to a
 * CreateCommunityPostModule, and relays each module callback unchanged back to that fragment.
 */
package com.elsator.android.views.createCommunityPost

import com.elsator.android.data.model.CommunityPostApiResponse
import com.elsator.android.data.model.PostCreateResponse
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.BaseViewModel
import java.io.File

class CreateCommunityPostViewModel(fragment: BaseFragment) : BaseViewModel(),
    CreateCommunityPostModule.Listener {

    /**
     * The module reports back to this view model, which then passes each result on to the
     * fragment.
     */
    private val module: CreateCommunityPostModule = CreateCommunityPostModule(this)
    /**
     * The fragment must implement CreateCommunityPostModule.Listener, otherwise this cast throws
     * when the view model is constructed.
     */
    private val listener: CreateCommunityPostModule.Listener
            = fragment as CreateCommunityPostModule.Listener

    /**
     * The String slug overload creates a post; the Int overload below edits an existing post by
     * id.
     */
    fun postCommunity(body: String, communitySlug: String, file: File? = null) {
        module.postCommunity(body, communitySlug, file)
    }

    fun postCommunity(id: Int, body: String, file: File? = null) {
        module.postEditCommunity(id, body, file)
    }

    fun fetchElsatorCommunities(page: Int) {
        module.fetchElsatorCommunities(page)
    }

    override fun onPostApiFailure(code: Int, message: String) {
        listener.onPostApiFailure(code, message)
    }

    override fun onPostApiSuccess(response: PostCreateResponse) {
        listener.onPostApiSuccess(response)
    }

    override fun onElsatorCommunitiesPostAPIFailure(code: Int, message: String) {
        listener.onElsatorCommunitiesPostAPIFailure(code, message)
    }

    override fun onElsatorCommunitiesPostAPISuccess(response: CommunityPostApiResponse) {
        listener.onElsatorCommunitiesPostAPISuccess(response)
    }
}
