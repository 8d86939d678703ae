/*
 * Issues the library page and unsave requests and relays their results to the fragment. When
 * offline, a request is not sent; it reports CONNECTION_OFF through the same error callback
 * instead. Otherwise it runs on an IO thread and is observed on the main thread. Its observer
 * calls back into this view model through the controller, and the view model forwards to the
 * fragment. Subscriptions are added to the controller's disposable container.
 */
package library.saved

import app.container.BaseFragment
import app.container.PingViewModel
import app.serverconfig.ErrorCode
import app.network3.NetworkUtils
import com.elsator.android.data.model.CategorySeriesApiResponse
import com.elsator.android.data.model.SeriesSaveUnSaveRequestBody
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.HashMap

class SavedLibraryViewModel(
    fragment: BaseFragment
) : PingViewModel(),
    SavedLibraryController.SavedLibraryView {
    val controller = SavedLibraryController(this)
    /**
     * The fragment must implement SavedLibraryView; any other BaseFragment makes this cast throw
     * when the view model is created.
     */
    val callback = fragment as SavedLibraryController.SavedLibraryView
    override fun onUnsaveSuccess(action: String) {
        callback.onUnsaveSuccess(action)
    }

    /**
     * Passes "unsave" on as the action, whatever value arrived.
     */
    override fun onUnsaveError(code: Int, message: String, action: String) {
        callback.onUnsaveError(code, message,
            "unsave")
    }

    override fun onSeriesLoaded(response: CategorySeriesApiResponse) {
        callback.onSeriesLoaded(response)
    }

    override fun onLoadError(code: Int, message: String) {
        callback.onLoadError(code, message)
    }

    fun loadPage(
        pageNumber: Int
    ) {
        if (NetworkUtils.isConnected(controller.mContext)) {
            val map = HashMap<String, String>()
            // The language must be set on the controller or the !! throws; the page number is sent
            // as text, so page 2 becomes "2".
            map["lang"] = controller.mLanguage!!
            map["page"] = pageNumber.toString()
            controller.mAppDisposable.add(
                controller.mApiService.getLibrary(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(SeriesListObserver(controller))
            )
        } else {
            onLoadError(ErrorCode.CONNECTION_OFF.code,
                ErrorCode.CONNECTION_OFF.message)
        }
    }

    fun unsaveSeries(
        seriesId: Int
    ) {
        if (NetworkUtils.isConnected(controller.mContext)) {
            val map = HashMap<String, String>()
            map["lang"] = controller.mLanguage!!
            // The body carries the series id with the action "unsave"; for example, id 42 sends
            // (42, "unsave").
            val request = SeriesSaveUnSaveRequestBody(
                seriesId, "unsave"
            )
            controller.mAppDisposable.add(
                controller.mApiService.saveSeriesToLibrary(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(UnsaveObserver(controller))
            )
        } else {
            onUnsaveError(ErrorCode.CONNECTION_OFF.code,
                ErrorCode.CONNECTION_OFF.message, "unsave")
        }
    }

}
