/*
 * ApiRequester has a SeriesPresenter as its listener and inherits the service, context, language
 * and disposable that request code reads. Its nested ApiCallback interface lists the success and
 * failure events that response callbacks report.
 */
package app.profile.ui

import app.container.BaseViewModel
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnitsApiResponse

class ApiRequester(val listener: SeriesPresenter) : BaseViewModel() {

    interface ApiCallback {

        fun onBasicFailed(code: Int, message: String)
        fun onSeriesFailed(code: Int, message: String)
        fun onSeriesLoaded(response: SeriesApiResponse)
        fun onBasicSucceeded()
        fun onVideoUnitsLoaded(response: VideoContentUnitsApiResponse)
        /**
         * The two empty-event methods have empty default bodies; implementers must supply all the
         * others.
         */
        fun onEmptyFailed(code: Int, message: String) { }
        fun onEmptySucceeded() { }
        fun onUserFailed(code: Int, message: String)
        fun onUserLoaded(response: User)
        fun onReportFailed(code: Int, message: String)
        fun onVideoUnitsFailed(code: Int, message: String)
        fun onReportSucceeded()
    }
}
