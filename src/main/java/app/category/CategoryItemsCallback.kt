/*
 * Routes the category sections response from CategoryPresenter's request to its listener, passing
 * through the page number and section type given at construction.
 */
package app.category

import app.serverconfig.ErrorCode
import com.elsator.android.data.model.CategoryItemsResponse
import auth.ApiCallback
import retrofit2.Response

class CategoryItemsCallback(private val presenter: CategoryPresenter, private val position: Int, private val sourceSection: String?) : ApiCallback<Response<CategoryItemsResponse>>() {

    override fun onSuccess(t: Response<CategoryItemsResponse>) {
        val response = t.body()
        // A successful call with an empty body is reported as a NO_CONTENT error rather than a
        // load.
        if (response != null) {
            presenter.listener.onCategoryItemsLoaded(position, response, sourceSection)
        } else {
            val errorCode = ErrorCode.NO_CONTENT
            presenter.listener.onCategoryItemsError(errorCode.code, errorCode.message)
        }
    }

    override fun onFailure(code: Int, message: String) {
        presenter.listener.onCategoryItemsError(code, message)
    }
}
