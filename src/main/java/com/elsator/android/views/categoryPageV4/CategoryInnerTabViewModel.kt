package com.elsator.android.views.categoryPageV4

import com.elsator.android.data.model.Category
import com.elsator.android.data.model.CategoryItemsResponse
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.BaseViewModel

/**
 * Passes module results through unchanged to the fragment that created it.
 */
class CategoryInnerTabViewModel(fragment: BaseFragment) : BaseViewModel(), CategoryInnerTabModule.Listener {

    private val module = CategoryInnerTabModule(this)
    /**
     * The fragment must implement CategoryInnerTabModule.Listener, otherwise this cast throws when
     * the view model is built. A fragment recreated after a configuration change sets itself here.
     */
    var listener = fragment as CategoryInnerTabModule.Listener


    fun fetchCategoryItemsV4(category: Category, page : Int) {
        module.fetchCategoryItemsV4(category, page)
    }

    override fun onCategoryAPISuccess(response: CategoryItemsResponse) {
      listener.onCategoryAPISuccess(response)
    }

    override fun onCategoryAPIFailure(code: Int, message: String) {
        listener.onCategoryAPIFailure(code, message)
    }
}
