/*
 * Declares the callback contract for category results and holds the view model that receives them,
 * which response callbacks reach through listener.
 */
package app.categories.ui

import app.container.BaseViewModel
import com.elsator.android.data.model.CategoriesApiResponse

class CategoriesRepository constructor(
    val listener: CategoriesViewModel
) : BaseViewModel() {

    interface CategoriesCallback {
        fun onCategoriesLoaded(data: CategoriesApiResponse)
        fun onCategoriesError(code: Int, message: String)
    }
}
