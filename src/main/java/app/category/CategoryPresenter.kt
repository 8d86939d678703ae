package app.category

import app.container.PaymentController
import app.container.PaymentListener
import com.elsator.android.data.model.CategoryItemsResponse
import com.elsator.android.data.model.CategorySeriesApiResponse
import com.elsator.android.data.model.VideoContentUnitsApiResponse

/**
 * Keeps the view model as the listener so each API callback can report results through it.
 */
class CategoryPresenter(override val listener: CategoryItemsViewModel): PaymentController(listener) {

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
}
