/*
 * Sends series-related network requests through a SeriesPresenter and passes the results to the
 * hosting activity. Each fetch, save and report call first checks connectivity, then builds query
 * options or a request body. It subscribes the API call on the IO scheduler, observes on the main
 * thread, and adds the subscription to the presenter's disposable container. Results go to
 * callback objects that hold the presenter and call its view, which init sets to this instance;
 * every override here hands the call on unchanged to the activity. Offline, most calls report
 * CONNECTION_OFF through that same view path, but submitReview does nothing.
 */
package app.player2

import androidx.lifecycle.viewModelScope
import app.analytics2.AppUtils2
import app.container.PremiumPaymentPresenter
import app.serverconfig.ErrorCode
import app.network3.NetworkUtils
import app.shows.AppDispatchers
import com.elsator.android.data.model.ReportIssueRequestBody
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.SeriesReviewRequestBody
import com.elsator.android.data.model.SeriesSaveUnSaveRequestBody
import com.elsator.android.data.model.ShowPageMetadata
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * The activity passed in must implement SeriesPresenter.SeriesViewCallbacks, because init casts it
 * and a mismatch throws ClassCastException during construction.
 */
class ContentViewModel(activity: Any) : PremiumPaymentPresenter(activity), SeriesPresenter.SeriesViewCallbacks {


    var seriesSlug: String? = null
    private val repository2 = SeriesPresenter(this)
    private val listener: SeriesPresenter.SeriesViewCallbacks

    init {
        // Makes the presenter's view this object, so that callback results and offline errors
        // reach the overrides below before they reach the listener.
        repository2.view = this
        listener = activity as SeriesPresenter.SeriesViewCallbacks
    }

    var isLiked: Boolean? = false

    val events = MutableSharedFlow<Any>()
    val eventsFlow = events.asSharedFlow()
    private var trackingName: String = ""

    val isLoading = MutableStateFlow(false)
    val uiState = MutableStateFlow<Any?>(null)
    val isRefreshing = MutableStateFlow(false)

    fun fetchPage(
        pageNo: Int,
        series: String? = null,
        contentType: String? = null,
        pageName: String?,
        filter: ShowPageMetadata?,
        referrerKey: String? = null,
    ) {

        // Offline, no request is made and the view gets onLoadError with the CONNECTION_OFF code
        // and message.
        if (NetworkUtils.isNetworkAvailable(repository2.mContext)) {
            val options = HashMap<String, String>()
            // The presenter's language must already be set, because the non-null assertion throws
            // when it is null.
            options["lang"] = repository2.mLanguage!!
            options["page"] = pageNo.toString()

            contentType?.let {
                options["type"] = contentType
            }
            pageName?.let {
                options["source_section"] = pageName
            }
            // The filter supplies sort, order and source keys, and the referrer key below can
            // replace the source.
            filter?.let {
                options["s"] = it.filterBy
                options["o"] = it.orderBy
                options["source"] = it.source
            }

            // Written after the filter, so it replaces the filter's source: filter.source "home"
            // with referrerKey "banner" sends source=banner.
            referrerKey?.let {
                options["source"] = it
            }

            // The series parameter defaults to null, but the request asserts it is non-null, so
            // callers must pass it or a NullPointerException is thrown. The contentType is also
            // passed to the callback.
            repository2.mAppDisposable.add(
                repository2.mApiService.getSimilarSeries(
                    series!!,
                    options
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(SeriesFetchCallback2(repository2, contentType))
            )
        } else {
            repository2.view.onLoadError(ErrorCode.CONNECTION_OFF.code, ErrorCode.CONNECTION_OFF.message)
        }
    }


    fun fetchSeriesPage(
        pageNo: Int,
        slug: String,
        unit: String?,
        referrerKey: String?,
    ) {
        viewModelScope.launch(Dispatchers.Default) {
        val emitter = ViewedFlagEmitter(this@ContentViewModel)
        }
        if (NetworkUtils.isNetworkAvailable(repository2.mContext)) {
            val options = HashMap<String, String>()
            options["lang"] = repository2.mLanguage!!
            // The unit is added only when it is non-blank and not the literal text "null", so a
            // stringified null is never sent as a unit.
            if (AppUtils2.isNotBlank(unit) && unit != "null")
                options["unit"] = unit!!
            // toString on a null referrer gives "null", so the source key is always present, even
            // when no referrer is known.
            options["source"] = referrerKey.toString()
            options["page"] = pageNo.toString()


            repository2.mAppDisposable.add(
                repository2.mApiService.getSeriesUnits(
                    slug,
                    options
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(SeriesLoadCallback(repository2))
            )
        } else {
            // The offline path here uses onFetchError, not onLoadError, so the view can tell which
            // kind of load failed.
            repository2.view.onFetchError(
                ErrorCode.CONNECTION_OFF.code,
                ErrorCode.CONNECTION_OFF.message
            )
        }
    }

    /**
     * Sends a like, dislike or text review for a series; the result goes to NoOpActionCallback,
     * and nothing is reported when offline.
     */
    fun submitReview(
        seriesSlug: String?,
        like: Boolean?,
        dislike: Boolean?,
        review: String?,
    ) {

        if (NetworkUtils.isNetworkAvailable(repository2.mContext)) {
            val options = HashMap<String, String>()
            options["lang"] = repository2.mLanguage!!

            repository2.mAppDisposable.add(
                repository2.mApiService.submitSeriesFeedback(
                    SeriesReviewRequestBody(
                        seriesSlug,
                        like,
                        dislike,
                        review
                    )
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(NoOpActionCallback())
            )
        }
    }


    /**
     * The same action string goes into the request body, the result callback and the offline
     * error, so the view can match each outcome to the save or unsave that caused it.
     */
    fun saveOrUnsaveSeries(
        seriesSlug: Int,
        action: String,
    ) {

        if (NetworkUtils.isNetworkAvailable(repository2.mContext)) {
            val options = HashMap<String, String>()
            options["lang"] = repository2.mLanguage!!

            repository2.mAppDisposable.add(
                repository2.mApiService.saveSeriesToLibrary(
                    SeriesSaveUnSaveRequestBody(
                        seriesSlug,
                        action
                    )
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(ActionResultCallback(repository2, action))
            )
        } else {
            repository2.view.onActionError(
                ErrorCode.CONNECTION_OFF.code,
                ErrorCode.CONNECTION_OFF.message,
                action
            )
        }
    }

    /**
     * Removes every underscore, for example "show_page_v2" becomes "showpagev2"; an empty name
     * stays empty.
     */
    fun getTrackingName(): String {
        return trackingName.replace("_", "")
    }


    fun submitReport(reportIssueRequestBody: ReportIssueRequestBody) {

        if (NetworkUtils.isNetworkAvailable(repository2.mContext)) {

            // The report result is handled by SeriesReportCallback; offline, the view gets
            // onBlockError instead.
            val observable = repository2.mApiService.reportContent(
                reportIssueRequestBody
            )

            repository2.mAppDisposable.add(
                observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(SeriesReportCallback(repository2))
            )
        } else {
            repository2.view.onBlockError(ErrorCode.CONNECTION_OFF.code, ErrorCode.CONNECTION_OFF.message)
        }
    }


    /**
     * This and every override below hand their arguments to the activity listener unchanged, in
     * the same order.
     */
    override fun onSeriesLoaded(response: SeriesApiResponse) {

        listener.onSeriesLoaded(response)
    }

    override fun onBlockError(errorCode: Int, message: String) {

        listener.onBlockError(errorCode, message)
    }

    override fun onBlockedSuccess(message: String, report: String) {

        listener.onBlockedSuccess(message, report)
    }

    override fun onSeriesResponse(response: SeriesApiResponse, episodeId: String?) {

        listener.onSeriesResponse(response, episodeId)
    }

    override fun onSeriesError(errorCode: Int, message: String) {
        listener.onSeriesError(errorCode, message)
    }

    override fun onActionMessage(action: String, message: String) {
        listener.onActionMessage(action, message)
    }

    override fun onLoadError(errorCode: Int, message: String) {
        listener.onLoadError(errorCode, message)
    }

    override fun onFetchError(errorCode: Int, message: String) {
        listener.onFetchError(errorCode, message)
    }

    override fun onActionError(errorCode: Int, message: String, action: String) {
        listener.onActionError(errorCode, message, action)
    }

    override fun onSeriesFetched(response: SeriesApiResponse) {
        listener.onSeriesFetched(response)
    }

}
