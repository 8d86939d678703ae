/*
 * Sits between a fragment and CategoryHomeModule: it starts the tabs request and relays both
 * module callbacks unchanged to the fragment.
 */
package com.elsator.android.views.categoryPageV4

import com.elsator.android.data.model.CategoryTabsApiResponse
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.BaseViewModel

class CategoryHomeViewModel(fragment: BaseFragment) : BaseViewModel(), CategoryHomeModule.Listener {
    /**
     * The cast throws ClassCastException at construction if the fragment does not implement
     * CategoryHomeModule.Listener.
     */
    private val listener: CategoryHomeModule.Listener = fragment as CategoryHomeModule.Listener
    /**
     * The module calls back into this view model, which then forwards each result to the fragment
     * listener.
     */
    private val module = CategoryHomeModule(this)

    fun fetchCategoryTabs() {
        module.fetchCategoryTabs()
    }

    override fun onCategoryTabsAPIFailure(errorCode: Int, message: String) {
        listener.onCategoryTabsAPIFailure(errorCode, message)
    }

    override fun onCategoryTabsAPISuccess(response: CategoryTabsApiResponse) {
        listener.onCategoryTabsAPISuccess(response)
    }
}
