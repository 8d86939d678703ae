/*
 * Sits between a fragment and HomeInnerModule. Requests are forwarded to the module, which reports
 * back to this view model, and each result is passed unchanged to the fragment.
 */
package com.elsator.android.views.homeFragment

import com.elsator.android.data.model.HomeAllResponse
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.BaseViewModel

class HomeInnerTabViewModel(fragment: BaseFragment) : BaseViewModel(),
    HomeInnerModule.Listener {

    /**
     * The module gets this view model as its listener, so every module callback passes through the
     * overrides below.
     */
    private val module = HomeInnerModule(this)
    /**
     * The cast runs at construction, so a fragment that does not implement
     * HomeInnerModule.Listener throws ClassCastException here.
     */
    private val listener = fragment as HomeInnerModule.Listener

    fun fetchHomeCategory(
        page: Int, category: String
    ) {
        module.fetchHomeCategory(page, category)
    }

    fun fetchHomeData(
        page: Int, refresh: Boolean? = false) {
        module.fetchHomeData(page, refresh)
    }

    /**
     * The module reports nothing back for follow or unfollow, so no callback follows this call.
     */
    fun followUnfollowShow(slug: String, action: String) {
        module.followUnfollowShow(slug, action)
    }

    override fun onHomeAllAPISuccess(response: HomeAllResponse) {
        listener.onHomeAllAPISuccess(response)
    }

    override fun onHomeAllAPIFailure(code: Int, message: String) {
        listener.onHomeAllAPIFailure(code, message)
    }

    override fun onHomeCategoryAPISuccess(response: HomeAllResponse) {
        listener.onHomeCategoryAPISuccess(response)
    }

    override fun onHomeCategoryAPIFailure(code: Int, message: String) {
        listener.onHomeCategoryAPIFailure(code, message)
    }

    override fun onSaveUnsaveSuccess(action: String) {
        listener.onSaveUnsaveSuccess(action)
    }

    override fun onSaveUnsaveFailure(code: Int, message: String, action: String) {
        listener.onSaveUnsaveFailure(code, message, action)
    }

    fun saveUnSaveSeries(seriesSlug: Int, action: String) {
        module.saveUnSaveSeries(seriesSlug, action)
    }
}
