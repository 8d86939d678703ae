/*
 * Turns the categories API result into calls on the repository's listener: a body goes to
 * onCategoriesLoaded, and a failure goes to onCategoriesError.
 */
package app.categories.ui

import app.serverconfig.ErrorCode
import auth.ApiCallback
import com.elsator.android.data.model.CategoriesApiResponse
import retrofit2.Response

class CategoriesResponseCallback(private val repository: CategoriesRepository) :
    ApiCallback<Response<CategoriesApiResponse>>() {

    override fun onError(code: Int, message: String) {
        repository.listener.onCategoriesError(code, message)
    }

    override fun onSuccess(t: Response<CategoriesApiResponse>) {
        // A successful response without a body is reported as NO_CONTENT, so the listener never
        // receives a null response.
        if (t.body() != null) {
            repository.listener.onCategoriesLoaded(t.body()!!)
        } else {
            repository.listener.onCategoriesError(
                ErrorCode.NO_CONTENT.code,
                ErrorCode.NO_CONTENT.message
            )
        }
    }
}
