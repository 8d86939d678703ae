/*
 * Sends the series-intro fetch and the save/unsave request for the intro dialog, checking
 * connectivity first. When offline it reports to the presenter at once and sends nothing. Requests
 * run on the io scheduler and their results arrive on the main thread. Each subscription is added
 * to the inherited mAppDisposable so the base controller can dispose it. Results go to
 * IntroFetchObserver or IntroSaveObserver, which get this adapter; the save observer also gets the
 * action string.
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

class SeriesIntroAdapter(@JvmField val listener8: SeriesIntroPresenter) : PaymentController(listener8) {
    /**
     * Exposes the presenter as the base controller's listener, so PaymentController callbacks
     * reach the same object as the ones made here.
     */
    override val listener: PaymentListener get() = listener8

    /**
     * Loads the series with its intro; unit picks the episode when given. Offline, the error
     * arrives at once as CONNECTION_OFF and no request is made.
     */
    fun getSeriesIntro(slug: String, unit: String?) {
        if (NetworkUtils.isConnected(mContext)) {
            val params = HashMap<String, String>()
            // Throws if mLanguage has not been set when a fetch starts.
            params["lang"] = mLanguage!!
            // The flag is sent as the text "true".
            params["intro"] = true.toString()
            // Null and empty unit are treated alike: the parameter is left out and the server
            // picks the episode.
            if (!unit.isNullOrEmpty()) {
                params["unit"] = unit
            }
            mAppDisposable.add(
                mApiService.getSeriesUnits(slug, params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(IntroFetchObserver(this))
            )
        } else {
            listener8.onError(ErrorCode.CONNECTION_OFF.code, ErrorCode.CONNECTION_OFF.message)
        }
    }

    /**
     * Saves or unsaves the series in the user's library; the action comes back with the result.
     */
    fun toggleSaved(seriesId: Int, action: String) {
        if (NetworkUtils.isConnected(mContext)) {
            mAppDisposable.add(
                mApiService.saveSeriesToLibrary(SeriesSaveUnSaveRequestBody(seriesId, action))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(IntroSaveObserver(this, action))
            )
        } else {
            // The offline case goes to onMessageAction rather than onError, carrying the action so
            // the receiver can tell a failed save from a failed unsave.
            listener8.onMessageAction(ErrorCode.CONNECTION_OFF.code, ErrorCode.CONNECTION_OFF.message, action)
        }
    }

    /**
     * Callbacks the dialog implements: onSeriesLoaded and onError for the intro fetch, onAction
     * and onMessageAction for the save toggle.
     */
    interface SeriesIntroListener : PaymentListener {
        fun onMessageAction(code: Int, message: String, action: String)
        fun onSeriesLoaded(seriesApiResponse: SeriesApiResponse)
        fun onError(responseCode: Int, message: String)
        fun onAction(action: String)
    }
}
