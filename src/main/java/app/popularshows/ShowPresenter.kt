/*
 * Sends the show screen's network requests and routes their results back to ShowViewModel through
 * observer classes. Every public method checks connectivity first. When offline, the load and save
 * methods report CONNECTION_OFF straight to the view model, while the follow update neither sends
 * nor reports anything. Load results reach onShowLoaded or onLoadFailed, and save results reach
 * onActionSucceeded or onActionFailed. ShowCallback is the contract the view model implements, and
 * the fragment implements it too.
 */
package app.popularshows

import app.container.BaseViewModel
import app.serverconfig.ErrorCode
import app.network3.NetworkUtils
import com.elsator.android.data.model.SeriesSaveUnSaveRequestBody
import com.elsator.android.data.model.ShowApiResponse
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Every request runs on Schedulers.io() and delivers its result on the main thread. Each
 * subscription is added to mAppDisposable so they can all be disposed together.
 */
class ShowPresenter(val viewModel: ShowViewModel) : BaseViewModel() {

    fun loadFirstPage() {
        if (NetworkUtils.isConnected(mContext)) {
            val map = HashMap<String, String>()
            // mLanguage!! throws NullPointerException if no language is set; the first page is
            // always page 1 with no sort or order.
            map["lang"] = mLanguage!!
            map["page"] = 1.toString()
            val disposable = mApiService.getPopularShows(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ShowListObserver(this))
            mAppDisposable.add(disposable)
            return
        }
        viewModel.onLoadFailed(ErrorCode.CONNECTION_OFF.code, ErrorCode.CONNECTION_OFF.message)
    }

    fun loadSeriesPage(page: Int, slug: String, sortBy: String?, orderBy: String?) {
        if (NetworkUtils.isConnected(mContext)) {
            val map = HashMap<String, String>()
            map["lang"] = mLanguage!!
            map["page"] = page.toString()
            // A null sortBy or orderBy is left out of the query, so only set values are sent as
            // "s" and "o".
            if (sortBy != null) {
                map["s"] = sortBy
            }
            if (orderBy != null) {
                map["o"] = orderBy
            }
            val disposable = mApiService.getShowDetail(slug, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ShowPageObserver(this))
            mAppDisposable.add(disposable)
        } else {
            viewModel.onLoadFailed(ErrorCode.CONNECTION_OFF.code, ErrorCode.CONNECTION_OFF.message)
        }
    }

    fun saveOrUnsaveSeries(seriesId: Int, action: String) {
        if (NetworkUtils.isConnected(mContext)) {
            // the language map is built but not sent with this request
            val map = HashMap<String, String>()
            map["lang"] = mLanguage!!
            val disposable = mApiService.saveSeriesToLibrary(SeriesSaveUnSaveRequestBody(seriesId, action))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ShowActionObserver(this, action))
            mAppDisposable.add(disposable)
            return
        }
        viewModel.onActionFailed(ErrorCode.CONNECTION_OFF.code, ErrorCode.CONNECTION_OFF.message, action)
    }

    /**
     * The caller gets no result either way, because FollowStatusObserver does nothing with it and
     * the offline branch reports nothing.
     */
    fun updateFollowStatus(slug: String, action: String) {
        if (NetworkUtils.isConnected(mContext)) {
            val disposable = mApiService.performShowAction(slug, action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(FollowStatusObserver())
            mAppDisposable.add(disposable)
        }
    }

    /**
     * The two action methods have empty defaults, so an implementer that handles only loads need
     * not override them.
     */
    interface ShowCallback {
        fun onShowLoaded(response: ShowApiResponse)
        fun onLoadFailed(code: Int, message: String)
        fun onActionSucceeded(action: String, message: String) {}
        fun onActionFailed(code: Int, message: String, action: String) {}
    }
}
