/*
 * Turns the library request's outcome into view model callbacks. A response with a body becomes
 * onSeriesLoaded, and a null body becomes onLoadError with the HTTP status code and the NO_CONTENT
 * message.
 */
package library.saved

import app.serverconfig.ErrorCode
import auth.ApiCallback
import com.elsator.android.data.model.CategorySeriesApiResponse
import retrofit2.Response

class SeriesListObserver(
    private val controller: SavedLibraryController
) : ApiCallback<Response<CategorySeriesApiResponse>>() {
    override fun onError(code: Int, msg: String) {
        controller.viewModel.onLoadError(code, msg)
    }

    override fun onSuccess(t: Response<CategorySeriesApiResponse>) {
        val body = t.body()
        if (body != null) {
            controller.viewModel.onSeriesLoaded(body)
        } else {
            val errorMessage = ErrorCode.NO_CONTENT.message
            controller.viewModel.onLoadError(t.code(), errorMessage)
        }
    }
}
