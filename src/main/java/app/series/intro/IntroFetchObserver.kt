/*
 * Passes the outcome of the intro fetch to the adapter's listener8: a body goes to onSeriesLoaded,
 * and a missing body or a failure goes to onError.
 */
package app.series.intro

import auth.ApiCallback
import com.elsator.android.data.model.SeriesApiResponse
import retrofit2.Response
import app.serverconfig.ErrorCode

class IntroFetchObserver(private val repository: SeriesIntroAdapter) : ApiCallback<Response<SeriesApiResponse>>() {
    override fun onSuccess(response: Response<SeriesApiResponse>) {
        // The lambda parameter shadows the outer response name, so here it is the body itself. A
        // null body, as Retrofit gives for non-2xx replies, becomes NO_CONTENT.
        response.body()?.let { response ->
            repository.listener8.onSeriesLoaded(response)
        } ?: repository.listener8.onError(
            ErrorCode.NO_CONTENT.code, ErrorCode.NO_CONTENT.message
        )
    }

    override fun onError(
        errorCode: Int, errorMsg: String
    ) {
        repository.listener8.onError(errorCode, errorMsg)
    }

}
