/*
 * Relays explore-tab page requests from a fragment to an ExploreModule. It passes the module's
 * success and failure callbacks back unchanged to that fragment, which must implement
 * ExploreModule.Listener.
 */
package com.elsator.android.views.explore

import com.elsator.android.data.model.ExploreApiResponse
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.BaseViewModel

class ExploreViewModel (fragment: BaseFragment) : BaseViewModel(), ExploreModule.Listener {

    private val module = ExploreModule(this)
    /**
     * The cast runs during construction, so a fragment without the listener interface fails here
     * with ClassCastException.
     */
    private val listener: ExploreModule.Listener = fragment as ExploreModule.Listener

    fun fetchExploreTabV1(page: Int) {
        module.fetchExploreTabV1(page)
    }

    override fun onExploreAPIFailure(code: Int, message: String) {
        listener.onExploreAPIFailure(code, message)
    }

    override fun onExploreAPISuccess(response: ExploreApiResponse) {
        listener.onExploreAPISuccess(response)
    }
}
