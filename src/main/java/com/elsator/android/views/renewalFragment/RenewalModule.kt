/*
 * Requests pages of premium series for the renewal screen and reports the outcome through Listener
 * callbacks, on top of the payment behaviour inherited from BasePaymentModule. fetchSimilarSeries
 * checks connectivity, runs the API call on the IO scheduler and delivers the result on the main
 * thread, where a missing body is turned into a failure.
 */
package com.elsator.android.views.renewalFragment

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.CoinsApiResponse
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.InitiatePaymentResponse
import com.elsator.android.data.model.Order
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.SubscriptionDetailApiResponse
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.network.HTTPStatus
import com.elsator.android.views.base.BasePaymentModule
import com.elsator.android.views.base.PaymentListener
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.Response
import io.reactivex.schedulers.Schedulers

class RenewalModule(override val listener: Listener) : BasePaymentModule(listener) {
  fun fetchSimilarSeries(page: Int) {
    // When offline, no request is made and the listener gets CONNECTION_OFF at once, on the
    // calling thread.
    if (ConnectivityReceiver.isConnected(mContext)) {
      val params = HashMap<String, String>()
      // mLanguage must be set before this call, or the !! throws.
      params["lang"] = mLanguage!!
      params["page"] = page.toString()

      val seriesSubscription = mApiService.fetchPremiumSeries(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : CallbackWrapper<Response<SeriesApiResponse>>() {
              override fun onFailure(code: Int, message: String) {
                listener.onSimilarSeriesAPIFailure(code, message)
              }

              override fun onSuccess(response: Response<SeriesApiResponse>) {
               // A successful response without a body is reported as a NO_CONTENT failure, so
               // onSimilarSeriesAPISuccess only ever receives a non-null SeriesApiResponse.
               if(response.body() != null){
                 listener.onSimilarSeriesAPISuccess(response.body()!!)
               }
                else{
                  listener.onSimilarSeriesAPIFailure(HTTPStatus.NO_CONTENT.code, HTTPStatus.NO_CONTENT.message)
               }
              }
            })
      // Registered in mAppDisposable so the pending request can be disposed with the module's
      // other subscriptions.
      mAppDisposable.add(seriesSubscription)
    } else {
      listener.onSimilarSeriesAPIFailure(HTTPStatus.CONNECTION_OFF.code, HTTPStatus.CONNECTION_OFF.message)
    }
  }

  /**
   * Every callback has an empty default body, so implementers override only the events they
   * handle.
   */
  interface Listener: PaymentListener {
    fun onPlanDetailsAPISuccess(response: CoinsApiResponse){}
    fun onPlanDetailsAPIFailure(code: Int, message: String){}
    fun onSimilarSeriesAPISuccess(response: SeriesApiResponse){}
    fun onSimilarSeriesAPIFailure(code: Int, message: String){}
  }
}
