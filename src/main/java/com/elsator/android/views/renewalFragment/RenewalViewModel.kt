/*
 * Sits between RenewalModule and the fragment: it acts as the module's listener and passes each
 * similar-series and plan-details callback unchanged to the fragment.
 */
package com.elsator.android.views.renewalFragment

import com.elsator.android.data.model.CoinsApiResponse
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.BasePaymentViewModel

class RenewalViewModel(fragment: BaseFragment) :
  BasePaymentViewModel(fragment), RenewalModule.Listener {
  private val module = RenewalModule(this)
  /**
   * The fragment must implement RenewalModule.Listener, or this cast throws ClassCastException
   * when the view model is constructed.
   */
  private val listener: RenewalModule.Listener = fragment as RenewalModule.Listener

  override fun onSimilarSeriesAPISuccess(response: SeriesApiResponse) {
    listener.onSimilarSeriesAPISuccess(response)
  }

  override fun onSimilarSeriesAPIFailure(code: Int, message: String) {
    listener.onSimilarSeriesAPIFailure(code, message)
  }

  override fun onPlanDetailsAPIFailure(code: Int, message: String) {
      listener.onPlanDetailsAPIFailure(code, message)
  }

  override fun onPlanDetailsAPISuccess(response: CoinsApiResponse) {
    listener.onPlanDetailsAPISuccess(response)
  }

}
