/*
 * Connects a subscription-detail screen to the backend. It starts cancel and detail requests
 * through the helper held in `presenter` and passes every listener callback unchanged to
 * `reference`, which is cast to the listener type. Each request runs on the IO scheduler and
 * delivers its result on the main thread. Each request is also added to the presenter's disposable
 * container, so `dispose` can drop it. When the device is offline, no request is sent, and the
 * CONNECTION_OFF code and message are reported to `presenter.viewModel` instead.
 */
package com.elsator.android.views.subscriptionDetail

import androidx.compose.runtime.internal.StabilityInferred
import app.container.PremiumPaymentPresenter
import app.serverconfig.ErrorCode
import app.network3.NetworkUtils
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.SubscriptionCancelRequestBody
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

@StabilityInferred(parameters = 0)
class SubscriptionDetailViewWrapper(reference: Any) :
    PremiumPaymentPresenter(reference), SubscriptionDetailCallbacks.Listener {
    val presenter = SubscriptionDetailCallbacks(this)

    /** Drops the pending subscription requests, e.g. when the screen goes away. */
    fun dispose() {
        presenter.destroy()
    }
    /**
     * The cast throws ClassCastException if `reference` does not implement the listener, so
     * construction fails for any other object.
     */
    val viewModel: SubscriptionDetailCallbacks.Listener =
        reference as SubscriptionDetailCallbacks.Listener

    override fun onError(errorCode: Int, message: String) {
        viewModel.onError(errorCode, message)
    }

    override fun onDetailLoaded(response: SubscriptionDetailApiResponse) {
        viewModel.onDetailLoaded(response)
    }

    override fun onBasicError(errorCode: Int, message: String) {
        viewModel.onBasicError(errorCode, message)
    }

    override fun onBasicSuccess(response: BasicResponse) {
        viewModel.onBasicSuccess(response)
    }

    override fun onConfigLoaded(config: Config) {
        viewModel.onConfigLoaded(config)
    }

    override fun onConfigError(errorCode: Int, message: String) {
        viewModel.onConfigError(errorCode, message)
    }

    /**
     * The body is force-unwrapped only on the connected path, so a null body throws there but is
     * ignored when offline. The result reaches the listener through BasicResponseCallbackAlt.
     */
    fun cancelSubscription(subscriptionRequestBody: SubscriptionCancelRequestBody?) {
        if (NetworkUtils.isConnected(presenter.mContext)) {
            presenter.mAppDisposable.add(
                presenter.mApiService.cancelAutopayV11(subscriptionRequestBody!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(BasicResponseCallbackAlt(presenter))!!
            )
        } else {
            // The offline case for cancel reports through the basic-error callback, matching the
            // callback family of the cancel response.
            presenter.viewModel.onBasicError(
                ErrorCode.CONNECTION_OFF.code,
                ErrorCode.CONNECTION_OFF.message
            )
        }
    }

    fun fetchSubscriptionDetail() {
        if (NetworkUtils.isConnected(presenter.mContext)) {
            val queryMap: HashMap<String, String> = HashMap()
            // A null language throws before any request is subscribed.
            queryMap["lang"] = presenter.mLanguage!!
            presenter.mAppDisposable.add(
                presenter.mApiService.getSubscriptionValidity(queryMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(DetailResponseCallbackAlt(presenter))!!
            )
        } else {
            // The offline case for the detail fetch goes to the general error callback, not the
            // basic one.
            presenter.viewModel.onError(
                ErrorCode.CONNECTION_OFF.code,
                ErrorCode.CONNECTION_OFF.message
            )
        }
    }
}
