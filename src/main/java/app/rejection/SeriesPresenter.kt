/*
 * View model for the series screen. It issues page and review requests through its SeriesApiHelper
 * and forwards every result callback unchanged to the hosting fragment. The helper's listener is
 * this presenter, so the observers call back here and each callback is relayed to
 * fragmentCallback. Both request methods check connectivity first and report CONNECTION_OFF
 * through the matching error callback when offline.
 */
package app.rejection

import com.elsator.android.data.model.LikeDislikeRequestBody
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.VideoCreateResponse
import app.container.BaseFragment
import app.container.PingViewModel
import app.serverconfig.ErrorCode
import app.network3.NetworkUtils

class SeriesPresenter(fragment: BaseFragment) : PingViewModel(), SeriesApiHelper.SeriesApiCallback {

    /**
     * Created with this presenter as its listener, so every observer's helper.listener call lands
     * in the overrides below.
     */
    val apiHelper = SeriesApiHelper(this)

    /**
     * The cast runs at construction, so a fragment that does not implement SeriesApiCallback
     * throws ClassCastException here.
     */
    val fragmentCallback = fragment as SeriesApiHelper.SeriesApiCallback

    override fun onSeriesLoaded(response: SeriesApiResponse) {
        fragmentCallback.onSeriesLoaded(response)
    }

    override fun onSeriesError(code: Int, message: String) {
        fragmentCallback.onSeriesError(code, message)
    }

    override fun onPageLoaded(response: SeriesApiResponse) {
        fragmentCallback.onPageLoaded(response)
    }

    override fun onPageError(code: Int, message: String) {
        fragmentCallback.onPageError(code, message)
    }

    override fun onActionSuccess(response: SeriesApiResponse) {
        fragmentCallback.onActionSuccess(response)
    }

    override fun onActionError(code: Int, message: String, action: String) {
        fragmentCallback.onActionError(code, message, action)
    }

    override fun onVideoCreated(response: VideoCreateResponse) {
        fragmentCallback.onVideoCreated(response)
    }

    override fun onVideoCreateError(code: Int, message: String) {
        fragmentCallback.onVideoCreateError(code, message)
    }

    fun loadPage(position: Int, slug: String) {
        val helper = apiHelper
        if (NetworkUtils.isConnected(helper.mContext)) {
            val map = HashMap<String, String>()
            // mLanguage!! throws if the helper has no language. The position is sent as the page
            // query value, so position 3 gives page=3.
            map["lang"] = helper.mLanguage!!
            map["page"] = position.toString()
            // The subscription is kept in the helper's disposable container, so disposing that
            // container drops a pending response. The request runs on the io scheduler, and
            // results arrive on the main thread.
            helper.mAppDisposable.add(
                helper.mApiService.getSeriesUnits(slug, map)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeWith(SeriesPageObserver(helper)))
        } else {
            // When offline, the error goes through helper.listener, which is this presenter, so
            // the fragment sees it as an ordinary page error.
            helper.listener.onPageError(ErrorCode.CONNECTION_OFF.code, ErrorCode.CONNECTION_OFF.message)
        }
    }

    fun sendLikeDislike(slug: String, action: String) {
        val helper = apiHelper
        if (NetworkUtils.isConnected(helper.mContext)) {
            // The action string, such as "publish" or "unpublish", goes in the request body and is
            // also kept by the observer to tag any error.
            helper.mAppDisposable.add(
                helper.mApiService.reviewSeries(slug, LikeDislikeRequestBody(action))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeWith(LikeDislikeObserver(helper, action)))
        } else {
            helper.listener.onActionError(ErrorCode.CONNECTION_OFF.code, ErrorCode.CONNECTION_OFF.message,
                action)
        }
    }

}
