/*
 * Sits between a fragment and ShowModule. It creates a module with itself as the listener,
 * forwards each request unchanged, and relays both callbacks to the fragment.
 */
package com.elsator.android.views.shows

import com.elsator.android.data.model.ShowApiResponse
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.BaseViewModel

class ShowViewModel(fragment: BaseFragment) : BaseViewModel(), ShowModule.Listener {
    private val module = ShowModule(this)
    /**
     * If the fragment does not implement ShowModule.Listener, this cast throws a
     * ClassCastException when the view model is constructed.
     */
    private val listener = fragment as ShowModule.Listener

    fun fetchAllShows(page: Int) {
        module.fetchAllShows(page)
    }

    fun fetchShow(slug: String, page: Int) {
        module.fetchShow(slug, page)
    }

    fun followUnfollowShow(slug: String, action: String) {
        module.followUnfollowShow(slug, action)
    }

    override fun onShowApiSuccess(response: ShowApiResponse) {
        listener.onShowApiSuccess(response)
    }

    override fun onShowApiFailure(code: Int, message: String) {
        listener.onShowApiFailure(code, message)
    }
}
