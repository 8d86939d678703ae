/*
 * A view model that owns an ApiRequester with itself as the listener and forwards every
 * ApiCallback event to the fragment it was built with. Each request method first checks the
 * network. When offline, it reports CONNECTION_OFF through the matching failure method. When
 * online, it subscribes with a response callback whose result travels callback, then
 * requester.listener (this presenter), then the fragment. Both requests share the requester's
 * disposable.
 */
package app.profile.ui

import app.container.BaseFragment
import app.container.PingViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.serverconfig.ErrorCode
import app.network3.NetworkUtils
import com.elsator.android.data.model.ReportIssueRequestBody
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnitsApiResponse

class SeriesPresenter(fragment: BaseFragment) : PingViewModel(), ApiRequester.ApiCallback {

    /**
     * Because this presenter is the listener, every callback built on requester ends in the
     * forwarding methods below.
     */
    val requester = ApiRequester(this)
    /**
     * The fragment must implement ApiRequester.ApiCallback, or this cast throws ClassCastException
     * at construction.
     */
    val listener: ApiRequester.ApiCallback = fragment as ApiRequester.ApiCallback

    /**
     * Each override in this class passes its arguments unchanged to the fragment and adds no
     * logic.
     */
    override fun onBasicFailed(code: Int, message: String) {
        this.listener.onBasicFailed(code, message)
    }

    override fun onSeriesFailed(code: Int, message: String) {
        this.listener.onSeriesFailed(code, message)
    }

    override fun onSeriesLoaded(response: SeriesApiResponse) {
        this.listener.onSeriesLoaded(response)
    }

    override fun onBasicSucceeded() {
        this.listener.onBasicSucceeded()
    }

    override fun onVideoUnitsLoaded(response: VideoContentUnitsApiResponse) {
        this.listener.onVideoUnitsLoaded(response)
    }

    override fun onEmptyFailed(code: Int, message: String) {
        this.listener.onEmptyFailed(code, message)
    }

    override fun onEmptySucceeded() {
        this.listener.onEmptySucceeded()
    }

    override fun onUserFailed(code: Int, message: String) {
        this.listener.onUserFailed(code, message)
    }

    override fun onUserLoaded(response: User) {
        this.listener.onUserLoaded(response)
    }

    override fun onReportFailed(code: Int, message: String) {
        this.listener.onReportFailed(code, message)
    }

    override fun onVideoUnitsFailed(code: Int, message: String) {
        this.listener.onVideoUnitsFailed(code, message)
    }

    override fun onReportSucceeded() {
        this.listener.onReportSucceeded()
    }

    /**
     * Loads one page of a profile's series list; for example, page 2 in language en sends the
     * query map {lang=en, page=2}.
     */
    fun loadSeriesPage(seriesId: Int, page: Int) {
        if (NetworkUtils.isNetworkAvailable(requester.mContext)) {
            val map = HashMap<String, String>()
            // mLanguage!! throws NullPointerException if the inherited language is unset when the
            // network is up.
            map["lang"] = requester.mLanguage!!
            map["page"] = page.toString()
            // The request runs on Schedulers.io() and its callback on the main thread; the
            // subscription is held in mAppDisposable with the other requests.
            requester.mAppDisposable.add(requester.mApiService.getProfileSeries(seriesId, map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(SeriesResponseCallback(requester)))
        } else {
            // requester.listener is this presenter, so the offline failure reaches the fragment's
            // onSeriesFailed.
            requester.listener.onSeriesFailed(ErrorCode.CONNECTION_OFF.code, ErrorCode.CONNECTION_OFF.message)
        }
    }

    /**
     * ActionClickListener calls this with a body it has already built; the result arrives as
     * onReportSucceeded or onReportFailed.
     */
    fun submitReport(reportIssueRequestBody: ReportIssueRequestBody) {
        if (NetworkUtils.isNetworkAvailable(requester.mContext)) {
            requester.mAppDisposable.add(requester.mApiService.reportUser(reportIssueRequestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(ReportResponseCallback(requester)))
        } else {
            requester.listener.onReportFailed(ErrorCode.CONNECTION_OFF.code, ErrorCode.CONNECTION_OFF.message)
        }
    }
}
