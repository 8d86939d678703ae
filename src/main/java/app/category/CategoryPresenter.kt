package app.category

import app.container.PaymentController
import app.container.PaymentListener
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.CategoryItemsResponse
import com.elsator.android.data.model.CategorySeriesApiResponse
import com.elsator.android.data.model.VideoContentUnitsApiResponse
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Keeps the view model as the listener so each API callback can report results through it.
 */
class CategoryPresenter(override val listener: CategoryPresenter.CategoryViewCallbacks): PaymentController(listener) {

    /**
     * Every callback has an empty default body, so an implementer overrides only what it needs.
     */
    interface CategoryViewCallbacks : PaymentListener {
        fun onCategoryItemsLoaded(showDetailPosition: Int, response: CategoryItemsResponse, sourceSection: String?) {}
        fun onCategoryItemsError(code: Int, message: String) {}
        fun onCategorySeriesLoaded(response: CategorySeriesApiResponse) {}
        fun onCategorySeriesError(code: Int, message: String) {}
        fun onVideoContentError(code: Int, message: String) {}
        fun onFavoriteUpdated(response: VideoContentUnitsApiResponse, action: String) {}
    }

    /**
     * One page of the series of a category, group or topic (type is that path segment, category
     * its slug). The premium key is sent only when premium is true. Results reach the listener
     * through CategorySeriesCallback.
     */
    fun fetchCategoryUnits(page: Int, type: String, category: String, premium: Boolean) {
        if (!ConnectivityReceiver.isConnected(mContext)) {
            listener.onCategorySeriesError(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
            return
        }
        val queryMap = HashMap<String, String>()
        queryMap["lang"] = mLanguage
        queryMap["page"] = page.toString()
        if (premium) {
            queryMap["premium"] = "$premium"
        }
        mAppDisposable.add(
            ElsatorApplication.getInstance().getApiService().fetchCategorySeries(type, category, queryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(CategorySeriesCallback(this))
        )
    }

    /**
     * One page of a category's sections; type (the section type) is sent only when set. The
     * redesigned category page (newCat) reads the v3 endpoint, the other the v2.7 one. Results
     * reach the listener through CategoryItemsCallback with the page and type.
     */
    fun fetchCategoryItemsPage(page: Int, type: String?, category: Category?, newCat: Boolean) {
        if (!ConnectivityReceiver.isConnected(mContext)) {
            listener.onCategoryItemsError(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
            return
        }
        val queryMap = HashMap<String, String>()
        queryMap["lang"] = mLanguage
        queryMap["page"] = page.toString()
        type?.let { queryMap["type"] = it }
        val apiService = ElsatorApplication.getInstance().getApiService()
        val slug = category?.slug!!
        val request = if (newCat) apiService.fetchCategoryV3(slug, queryMap) else apiService.fetchCategoryV2(slug, queryMap)
        mAppDisposable.add(
            request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(CategoryItemsCallback(this, page, type))
        )
    }

    /** Marks (action "favorite") or unmarks the category as the user's favourite. */
    fun updateFavorite(slug: String, action: String) {
        val queryMap = hashMapOf("lang" to mLanguage)
        val apiService = ElsatorApplication.getInstance().getApiService()
        val request = if (action == "favorite") apiService.favouriteCategory(slug, queryMap) else apiService.unfavouriteCategory(slug, queryMap)
        mAppDisposable.add(
            request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(if (action == "favorite") FavoriteVideoCallback(this) else VideoContentUnitsCallback(this))
        )
    }
}
