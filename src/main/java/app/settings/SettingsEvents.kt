/*
 * Sends the chosen app language to the server and reports the outcome to a listener.
 * `SettingsViewModel` creates this object with itself as `listener`, and
 * `SettingsResponseCallback` later calls that same listener with success or error.
 */
package app.settings

import androidx.compose.runtime.internal.StabilityInferred
import app.container.BaseViewModel
import app.network3.NetworkUtils
import app.serverconfig.ErrorCode
import com.elsator.android.data.model.PostLanguageBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@StabilityInferred(parameters = 0)
class SettingsEvents(val listener: SettingsViewModel) : BaseViewModel() {

    /**
     * Implemented by both `SettingsViewModel` and `SettingsFragment`, so the view model can pass
     * each callback on to the fragment unchanged.
     */
    interface EventListener {
        fun onError(errorCode: Int, error: String)
        fun onLanguageChanged()
    }

    /**
     * Posts the app language; offline, the listener gets CONNECTION_OFF at once and no request is
     * made.
     */
    fun changeAppLang(code: String) {
        if (NetworkUtils.isConnected(mContext)) {
            // The request runs on the IO scheduler and the callback runs on the main thread; the
            // subscription is kept in `mAppDisposable`.
            mAppDisposable.add(mApiService.updateAppLanguage(PostLanguageBody(code))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(SettingsResponseCallback(this)))
        } else {
            listener.onError(ErrorCode.CONNECTION_OFF.code, ErrorCode.CONNECTION_OFF.message)
        }
    }
}
