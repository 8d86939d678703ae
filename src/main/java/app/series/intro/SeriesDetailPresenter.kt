/*
 * Presenter for series detail that fetches the series with its intro and saves or unsaves it in
 * the library. Both requests first check connectivity and report CONNECTION_OFF to listener9 at
 * once when offline. When online, they run on the io scheduler, deliver on the main thread, and go
 * through DetailFetchObserver or DetailSaveObserver, which call back into listener9. Payment
 * callbacks inherited from PaymentController also go to listener9, through the overridden listener
 * property.
 */
package app.series.intro

import app.container.PaymentController
import app.container.PaymentListener
import app.network3.NetworkUtils
import app.serverconfig.ErrorCode
import com.elsator.android.data.model.SeriesSaveUnSaveRequestBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.elsator.android.data.model.SeriesApiResponse

class SeriesDetailPresenter(val listener9: SeriesActionController) :
    PaymentController(listener9) {

    /**
     * The override makes PaymentController's payment callbacks reach the same object that receives
     * the fetch and save results.
     */
    override val listener: PaymentListener get() = listener9

    /**
     * Loads the series with its intro; unit picks the episode when given. Offline, the error
     * arrives at once as CONNECTION_OFF and no request is made.
     */
    fun loadSeriesDetail(slug: String, unit: String?) {
        if (NetworkUtils.isConnected(mContext)) {
            val params = HashMap<String, String>()
            // The !! throws when mLanguage is not set, so the language must be known before
            // loading.
            params["lang"] = mLanguage!!
            params["intro"] = true.toString()
            // A unit that is null or empty is left out of the query, and the server then picks the
            // episode.
            if (!unit.isNullOrEmpty()) {
                params["unit"] = unit
            }
            // The subscription is kept in mAppDisposable. The work runs on io and the observer is
            // called on the main thread.
            mAppDisposable.add(
                mApiService.getSeriesUnits(slug, params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(DetailFetchObserver(this))
            )
        } else {
            listener9.onIntroError(ErrorCode.CONNECTION_OFF.code, ErrorCode.CONNECTION_OFF.message)
        }
    }

    /**
     * Saves or unsaves the series in the user's library; the action comes back with the result.
     */
    fun saveUnsave(seriesId: Int, action: String) {
        if (NetworkUtils.isConnected(mContext)) {
            mAppDisposable.add(
                mApiService.saveSeriesToLibrary(SeriesSaveUnSaveRequestBody(seriesId, action))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(DetailSaveObserver(this, action))
            )
        } else {
            listener9.onSaveError(ErrorCode.CONNECTION_OFF.code, ErrorCode.CONNECTION_OFF.message, action)
        }
    }

    /**
     * Declares the four result callbacks, with the same names that the detail observers call on
     * listener9, on top of PaymentListener.
     */
    interface SeriesDetailView: PaymentListener {
        fun onSaveError(reason: Int, message: String, action: String)
        fun onIntroLoaded(response: SeriesApiResponse)
        fun onIntroError(code: Int, msg: String)
        fun onSaveSuccess(action: String)
    }
}
