/*
 * Sits between a fragment and a CategoryPresenter. Fetch and favorite requests go down to
 * CategoryPresenter, whose result callbacks land here and are forwarded unchanged to the fragment,
 * cast to CategoryViewCallbacks. Premium plan results from PremiumPaymentPresenter are forwarded
 * in the same way. Creating this presenter throws ClassCastException if the fragment does not
 * implement CategoryViewCallbacks.
 */
package app.category

import android.util.Log
import app.container.BaseFragment
import app.container.PremiumPaymentPresenter
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.CategoryItemsResponse
import com.elsator.android.data.model.CategorySeriesApiResponse
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.VideoContentUnitsApiResponse

class CategoryContentPresenter(fragment: BaseFragment)
    : PremiumPaymentPresenter(fragment), CategoryPresenter.CategoryViewCallbacks {

    var lastType: String? = null
    /**
     * CategoryPresenter reports its results to this object, which relays them to viewListener.
     */
    private val categoryPresenter = CategoryPresenter(this)
    private val viewListener: CategoryPresenter.CategoryViewCallbacks = fragment as CategoryPresenter.CategoryViewCallbacks

    // premium = true restricts the series list to premium content
    fun fetchContentUnits(page: Int, type: String, category: String, premium: Boolean = false) {
        categoryPresenter.fetchCategoryUnits(page, type, category, premium)
    }

    fun fetchCategoryItemsPage(
        category: Category? = null,
        page: Int,
        type: String? = null,
        newCat: Boolean
    ) {
        // The parameter order changes here: CategoryPresenter takes page, type, category, newCat.
        categoryPresenter.fetchCategoryItemsPage(page, type, category, newCat)
    }

    /**
     * Adding and removing both call updateFavorite, so only action tells the two requests apart.
     */
    fun addToFavorites(slug: String, action: String) = categoryPresenter.updateFavorite(slug, action)

    fun removeFromFavorites(slug: String, action: String) = categoryPresenter.updateFavorite(slug, action)

    override fun onCategorySeriesLoaded(response: CategorySeriesApiResponse) {
        viewListener.onCategorySeriesLoaded(response)
    }

    override fun onVideoContentError(errorCode: Int, message: String) {
        viewListener.onVideoContentError(errorCode, message)
    }

    override fun onFavoriteUpdated(response: VideoContentUnitsApiResponse, action: String) {
        viewListener.onFavoriteUpdated(response, action)
    }

    override fun onCategoryItemsLoaded(page: Int, response: CategoryItemsResponse, type: String?) {
        viewListener.onCategoryItemsLoaded(page, response, type)
    }

    override fun onCategoryItemsError(errorCode: Int, message: String) {
        viewListener.onCategoryItemsError(errorCode, message)
    }

    override fun onCategorySeriesError(errorCode: Int, message: String) {
        viewListener.onCategorySeriesError(errorCode, message)
    }

    override fun onPlansRefreshed(response: PremiumPlansResponse) {
        // Logs a debug line before forwarding the refreshed plans.
        Log.d("plansApiCalled","---2")
        viewListener.onPlansRefreshed(response)
    }

    override fun onPlansError(errorCode: Int, message: String) {
        viewListener.onPlansError(errorCode, message)
    }
}
