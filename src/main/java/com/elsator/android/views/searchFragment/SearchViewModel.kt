/*
 * SearchViewModel relays calls between a fragment and a SearchModule. Each request method passes
 * its arguments unchanged to the module. The module is built with this view model as its
 * SearchModule.Listener. Each success or failure callback it raises is handed on unchanged to the
 * fragment. Apart from those two references the class keeps no state of its own.
 */
package com.elsator.android.views.searchFragment

import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.ExploreApiResponse
import com.elsator.android.data.model.HomeAllResponse
import com.elsator.android.data.model.Series
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.BaseViewModel

class SearchViewModel(fragment: BaseFragment): BaseViewModel(), SearchModule.Listener {

    private val module = SearchModule( this)
    /**
     * The fragment must implement SearchModule.Listener; if it does not, this cast throws
     * ClassCastException while the view model is being built.
     */
    private val listener = fragment as SearchModule.Listener

    fun search(query: String, offset: Int, type: String? = null, sourceScreen: String? = null) {
        module.search(query, offset, type, sourceScreen)
    }

    /**
     * Whatever the module's fetchSubscriptionDetails returns is returned here as is.
     */
    fun fetchSubscriptionDetails() = module.fetchSubscriptionDetails()

    fun fetchExploreTabV1(page: Int) {
        module.fetchExploreTabV1(page)
    }


    fun itemShare(itemId: Int, itemType: String) {
        module.itemShare(itemId, itemType)
    }

    fun sendNotification(item: Series? = null) {
        module.sendNotification(item)
    }

    /**
     * Each callback pair keeps the module's code and message.
     */
    override fun onSearchAPISuccess(response: HomeAllResponse) {
        listener.onSearchAPISuccess(response)
    }

    override fun onSearchAPIFailure(code: Int, message: String) {
        listener.onSearchAPIFailure(code, message)
    }

    override fun onExploreAPISuccess(response: ExploreApiResponse) {
        listener.onExploreAPISuccess(response)
    }

    override fun onExploreAPIFailure(code: Int, message: String) {
        listener.onExploreAPIFailure(code, message)
    }

    override fun onSendNotificationSuccess(response: BasicResponse) {
        listener.onSendNotificationSuccess(response)
    }

    override fun onSendNotificationFailure(code: Int, message: String) {
        listener.onSendNotificationFailure(code, message)
    }
}
