/*
 * Connects a fragment to SeeAllCreatorsModule: requests go straight to the module, and this
 * object, as the module's Listener, forwards each result unchanged to the fragment.
 */
package com.elsator.android.views.seeAllCreators

import com.elsator.android.data.model.CategoriesApiResponse
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.BaseViewModel

class SeeAllCreatorsViewModel(fragment: BaseFragment) : BaseViewModel(), SeeAllCreatorsModule.Listener {

    private val module = SeeAllCreatorsModule(this)
    /**
     * The cast throws ClassCastException when this object is built if the fragment does not
     * implement SeeAllCreatorsModule.Listener.
     */
    private val listener = fragment as SeeAllCreatorsModule.Listener

    fun fetchCategories(page: Int) {
        module.fetchCategories(page)
    }

    /** listeners **/
    override fun onCategoriesAPIFailure(code: Int, message: String) {
        listener.onCategoriesAPIFailure(code, message)
    }

    override fun onCategoriesAPISuccess(response: CategoriesApiResponse) {
        listener.onCategoriesAPISuccess(response)
    }
}
