/*
 * Passes requests from a category screen fragment to a CategoryItemsModule and sends the module's
 * success and failure callbacks back to that same fragment. The view model gives itself to the
 * module as the listener. Each result therefore travels fragment to view model to module, then
 * back through the overrides below to the fragment, without being changed or stored on the way.
 * The fragment must also implement CategoryItemsModule.Listener.
 */
package com.elsator.android.views.categoryItemsFragment

import android.util.Log
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.BulkDeleteRequest
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.CategoryItemsResponse
import com.elsator.android.data.model.CategorySeriesApiResponse
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.VideoContentUnitsApiResponse
import com.elsator.android.data.model.VideoContentUnitsV1ApiResponse
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.BasePaymentViewModel

class CategoryItemsViewModel(fragment: BaseFragment) : BasePaymentViewModel(fragment),
    CategoryItemsModule.Listener {
    
    /**
     * The module is built with this view model as its callback target, so its results come back to
     * the overrides here rather than going straight to the fragment.
     */
    private val module = CategoryItemsModule(this)
    /**
     * The cast is unchecked, so building this view model throws ClassCastException if the fragment
     * does not implement CategoryItemsModule.Listener.
     */
    private val listener = fragment as CategoryItemsModule.Listener

    /**
     * The query defaults to null; every argument goes to the module unchanged.
     */
    fun fetchCategoryItems(typeSlug: String, category: String, page: Int, query: String? = null) {
        module.fetchCategoryItems(typeSlug, category, page, query)
    }

    /**
     * The category may be null, and the module receives it as given.
     */
    fun fetchCategoryV2(category: Category? = null, page: Int, query: String? = null) {
        module.fetchCategoryV2(category, page, query)
    }

    fun bulkDelete(ids: BulkDeleteRequest) {
        module.bulkDelete(ids)
    }

    fun fetchCategoryContentUnits(category: String, page: Int) {
        module.fetchCategoryContentUnits(category, page)
    }

    fun fetchCategoryContentUnitsV1_1(category: String, page: Int) {
        module.fetchCategoryContentUnitsV1_1(category, page)
    }

    /**
     * The refresh flag is not read here; it is only passed on to the module.
     */
    fun fetchCategorySeries(type: String, category: String, page: Int, refresh: Boolean) {
        module.fetchCategorySeries(type, category, page, refresh)
    }

    fun followUnfollowShow(slug: String, action: String) {
        module.followUnfollowShow(slug, action)
    }

    /**
     * The page and query are relayed together with the response, so the fragment gets exactly the
     * values the module reports.
     */
    override fun onCategoryItemsAPISuccess(page: Int, response: CategoryItemsResponse, query: String?) {
        listener.onCategoryItemsAPISuccess(page, response, query)
    }

    /**
     * This and every other failure override pass the numeric code and message through unchanged.
     */
    override fun onCategoryItemsAPIFailure(code: Int, message: String) {
        listener.onCategoryItemsAPIFailure(code, message)
    }

    /**
     * Writes a debug log entry before relaying the plans response.
     */
    override fun onPremiumPlanAPISuccess(response: PremiumPlansResponse) {
        Log.d("plansApiCalled", "---2")
        listener.onPremiumPlanAPISuccess(response)
    }

    override fun onPremiumPlanAPIFailure(code: Int, message: String) {
        listener.onPremiumPlanAPIFailure(code, message)
    }

    override fun onBulkDeleteAPISuccess(response: BasicResponse) {
        listener.onBulkDeleteAPISuccess(response)
    }

    override fun onBulkDeleteAPIFailure(code: Int, message: String) {
        listener.onBulkDeleteAPIFailure(code, message)
    }

    override fun onCategoryCUAPISuccess(response: VideoContentUnitsApiResponse) {
        listener.onCategoryCUAPISuccess(response)
    }

    override fun onCategoryCUAPIFailure(code: Int, message: String) {
        listener.onCategoryCUAPIFailure(code, message)
    }

    override fun onCategorySeriesAPISuccess(response: CategorySeriesApiResponse) {
        listener.onCategorySeriesAPISuccess(response)
    }

    override fun onCategorySeriesAPIFailure(code: Int, message: String) {
        listener.onCategorySeriesAPIFailure(code, message)
    }

    override fun onCategoryVideosAPISuccess(response: VideoContentUnitsV1ApiResponse) {
        listener.onCategoryVideosAPISuccess(response)
    }

    override fun onCategoryVideosAPIFailure(code: Int, message: String) {
        listener.onCategoryVideosAPIFailure(code, message)
    }
}
