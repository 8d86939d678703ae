/*
 * Holds the view model that request callbacks report to. The interface gives each callback an
 * empty default body, so an implementer overrides only the results it handles.
 */
package com.elsator.android.views.newAndHot

import app.container.BaseViewModel
import com.elsator.android.data.model.CategorySeriesApiResponse
import com.elsator.android.data.model.HomeAllResponse

class NewAndHotFetcher(val listener: NewAndHotViewModel) : BaseViewModel() {

    interface ResponseListener {
        fun onError(code: Int, message: String) {}
        fun onFailure(code: Int, message: String) {}
        fun onCategorySeriesLoaded(response: CategorySeriesApiResponse) {}
        fun onHomeLoaded(response: HomeAllResponse) {}
    }
}
