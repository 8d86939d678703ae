/*
 * Runs one slug request through the view model's CourseRequest. When connected, it subscribes on
 * the IO scheduler and passes results to CourseLoadCallback on the main thread. When offline, the
 * listener gets CONNECTION_OFF immediately and no request is made.
 */
package app.course.detail

import app.serverconfig.ErrorCode
import app.network3.NetworkUtils
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

// Loads the first page of courses for a slug, or reports that the connection is off.
class FetchBySlugLambda(private val viewModel: ShowsViewModel, private val slug: String) {

    operator fun invoke() {
        with(viewModel.apiHelper) {
            if (NetworkUtils.isConnected(mContext)) {
                val options: HashMap<String, String> = HashMap()
                // mLanguage must be set before invoking, or the !! throws here.
                options["lang"] = mLanguage!!
                // The page number is sent as text, so the value is "1".
                options["page"] = "${1}"
                mAppDisposable.add(
                    mApiService.getForYouCourse(slug, options)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(CourseLoadCallback(this)))
            } else {
                listener.onError(
                    ErrorCode.CONNECTION_OFF.code,
                    ErrorCode.CONNECTION_OFF.message
                )
            }
        }

    }
}
