/*
 * Loads series details for a view that receives results through SeriesViewCallbacks. The view
 * property must be assigned before use. The overridden listener also returns that view, so reads
 * of listener see the view rather than the constructor argument. loadSeries runs the request off
 * the main thread and routes the outcome through SeriesFetchCallback.
 */
package app.player2

import app.container.PaymentController
import app.container.PaymentListener
import app.serverconfig.ErrorCode
import app.network3.NetworkUtils
import com.elsator.android.data.model.SeriesApiResponse
import java.util.HashMap

class SeriesPresenter(listener: PaymentListener) : PaymentController(listener) {

    /**
     * Reading this before it is assigned, including through listener or loadSeries, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: SeriesViewCallbacks

    override val listener: PaymentListener get() = view

    /**
     * Online, it requests the slug's details with language and source as params, subscribes on the
     * IO scheduler and observes on the main thread. The subscription is added to mAppDisposable.
     * Offline, no request is made and ErrorCode.CONNECTION_OFF goes to onSeriesError.
     */
    fun loadSeries(slug: String, source: String? = null, extra: String? = null) {
        when {
            NetworkUtils.isNetworkAvailable(mContext) -> {
                val params = HashMap<String, String>()
                // The !! throws NullPointerException if mLanguage is null.
                params.put("lang", mLanguage!!)
                // A null source is sent as the text "null", because toString is called on the
                // nullable value.
                params.put("source", source.toString())
                mApiService.getSeriesDetail(slug, params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(SeriesFetchCallback(this)).also {
                    mAppDisposable.add(it)
                }
            }
            else -> {
                val code = ErrorCode.CONNECTION_OFF
                view.onSeriesError(code.code, code.message)
            }
        }
    }

    /**
     * Every callback has an empty default body, so an implementation overrides only the results it
     * handles.
     */
    interface SeriesViewCallbacks : PaymentListener {
        fun onSeriesLoaded(response: SeriesApiResponse) {}

        fun onLoadError(code: Int, message: String) {}

        fun onActionError(code: Int, message: String, action: String) {}

        fun onSeriesFetched(response: SeriesApiResponse) {}

        fun onFetchError(code: Int, message: String) {}

        fun onBlockedSuccess(message: String, type: String) {}

        fun onBlockError(code: Int, message: String) {}

        fun onSeriesResponse(response: SeriesApiResponse, status: String?) {}

        fun onActionMessage(action: String, message: String) {}

        fun onSeriesError(code: Int, message: String) {}
    }
}
