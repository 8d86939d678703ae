/*
 * Sits between the premium fragment and PremiumModule: it owns a module that reports back to this
 * view model and forwards every module callback unchanged to the fragment. The fragment passed in
 * is cast to PremiumModule.Listener, so it must implement that interface or construction throws
 * ClassCastException. Plan details are requested through the inherited getPremiumPlans, not
 * through the module.
 */
package com.elsator.android.views.premiumFragment

import com.elsator.android.data.model.CoinsApiResponse
import com.elsator.android.data.model.PremiumHomeApiResponse
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.BasePaymentViewModel

class PremiumViewModel(fragment: BaseFragment) : BasePaymentViewModel(fragment),
    PremiumModule.Listener {

    /**
     * Passing this makes the view model the module's listener, which is why the overrides below
     * exist.
     */
    private val module = PremiumModule(this)
    private val listener = fragment as PremiumModule.Listener

    //* API Calls *//

    // The plan list for the premium tab: the default coupon or the given code, optionally for one
    // plan, requested from the given source. The first flag and the coupon timer are not sent.
    fun getPremiumPlanDetails(
        refresh: Boolean,
        useDefaultCoupon: Boolean,
        couponCode: String?,
        planId: Int? = null,
        couponTimer: String? = null,
        source: String? = null,
    ) = getPremiumPlans(source, useDefaultCoupon, couponCode, planId)

    /**
     * Results come back later through onPremiumHomeItemsAPISuccess or onPremiumHomeItemsAPIFailure
     * below.
     */
    fun fetchPremiumHomeItems(page: Int) {
        module.fetchPremiumHomeItems(page)
    }

    override fun onPlanDetailsAPISuccess(response: CoinsApiResponse) {
        listener.onPlanDetailsAPISuccess(response)
    }

    override fun onPlanDetailsAPIFailure(code: Int, message: String) {
        listener.onPlanDetailsAPIFailure(code, message)
    }

    override fun onPremiumHomeItemsAPISuccess(response: PremiumHomeApiResponse) {
        listener.onPremiumHomeItemsAPISuccess(response)
    }

    override fun onSimilarSeriesAPISuccess(response: SeriesApiResponse) {
        listener.onSimilarSeriesAPISuccess(response)
    }

    override fun onPremiumHomeItemsAPIFailure(code: Int, message: String) {
        listener.onPremiumHomeItemsAPIFailure(code, message)
    }

    override fun onSimilarSeriesAPIFailure(code: Int, message: String) {
        listener.onSimilarSeriesAPIFailure(code, message)
    }
}
