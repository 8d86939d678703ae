/*
 * Routes the category series API result to the CategoryPresenter's listener. A body goes to
 * onCategorySeriesLoaded, and a failure goes to onCategorySeriesError.
 */
package app.category

import app.serverconfig.ErrorCode
import auth.ApiCallback
import com.elsator.android.data.model.CategorySeriesApiResponse
import retrofit2.Response

class CategorySeriesCallback(private val repository: CategoryPresenter) :
    ApiCallback<Response<CategorySeriesApiResponse>>() {

    override fun onError(code: Int, message: String) {
        repository.listener.onCategorySeriesError(code, message)
    }

    override fun onSuccess(t: Response<CategorySeriesApiResponse>) {
        // A successful response without a body becomes a NO_CONTENT error, so
        // onCategorySeriesLoaded never gets null.
        if (t.body() != null) {
            repository.listener.onCategorySeriesLoaded(t.body()!!)
        } else {
            repository.listener.onCategorySeriesError(ErrorCode.NO_CONTENT.code, ErrorCode.NO_CONTENT.message)
        }
    }
}
