/*
 * Forwards liked-video page requests from a fragment to a FavouritesModule. It passes that
 * module's success and failure callbacks back unchanged to the fragment, which must implement
 * FavouritesModule.Listener.
 */
package com.elsator.android.views.favouriteFragment

import com.elsator.android.data.model.VideoContentUnitsApiResponse
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.BaseViewModel

class FavouritesViewModel(fragment: BaseFragment) : BaseViewModel(),
    FavouritesModule.Listener {
    private val module = FavouritesModule(this)
    private val listener: FavouritesModule.Listener = fragment as FavouritesModule.Listener

    fun fetchLikedVideos(page: Int) {
       // Only the page is passed, so the module's refresh parameter keeps its default of false.
       module.fetchLikedVideos(page)
    }

    override fun onLikedVideosAPISuccess(response: VideoContentUnitsApiResponse) {
        listener.onLikedVideosAPISuccess(response)
    }

    override fun onLikedVideosAPIFailure(code: Int, message: String) {
        listener.onLikedVideosAPIFailure(code, message)
    }
}
