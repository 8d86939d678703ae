/*
 * Follows the same path as the slug fetch, but sends lang, query and category_id to the search
 * endpoint. Results go to CourseFetchCallback on the main thread. When offline, the listener gets
 * CONNECTION_OFF and no request is made.
 */
package app.course.detail

import app.serverconfig.ErrorCode
import app.network3.NetworkUtils
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

// Searches courses by query within a category, or reports that the connection is off.
class SearchLambda(
    private val viewModel: ShowsViewModel,
    private val query: String,
    private val categoryId: Long?
) {

    operator fun invoke() {
        with(viewModel.apiHelper) {
            if (NetworkUtils.isConnected(mContext)) {
                val options: HashMap<String, String> = HashMap()
                // mLanguage must be non-null here, or the !! throws.
                options["lang"] = mLanguage!!
                options["query"] = query
                // A null categoryId is sent as the text "null", because toString on a nullable
                // Long returns that string.
                options["category_id"] = categoryId.toString()
                mAppDisposable.add(
                    mApiService.getSearchUserJourney(options)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(CourseFetchCallback(this)))
            } else {
                listener.onError(
                    ErrorCode.CONNECTION_OFF.code,
                    ErrorCode.CONNECTION_OFF.message
                )
            }
        }

    }
}
