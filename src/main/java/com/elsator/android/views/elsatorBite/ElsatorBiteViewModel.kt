/*
 * Sits between the activity and ElsatorBiteModule. Fetch calls pass straight to a module that was
 * built with this view model as its listener. Each module and premium-plan callback arrives here
 * and is forwarded unchanged to the activity.
 */
package com.elsator.android.views.elsatorBite

import com.elsator.android.data.model.HomeAllResponse
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.ElsatorBiteAPIResponse
import com.elsator.android.data.model.Series
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.base.BasePaymentViewModel

/**
 * Relays module results to the hosting activity. That activity must implement
 * ElsatorBiteModule.Listener, or construction throws ClassCastException.
 */
class ElsatorBiteViewModel(
    activity: BaseActivity
) : BasePaymentViewModel(activity), ElsatorBiteModule.Listener {

    /**
     * The module reports to this object, not to the activity. A module callback that is not
     * overridden here would stop at its empty default and never reach the activity.
     */
    private val module: ElsatorBiteModule = ElsatorBiteModule(this)
    private val listener: ElsatorBiteModule.Listener = activity as ElsatorBiteModule.Listener


    override fun onHomeCategoryAPISuccess(response: HomeAllResponse) {
        return listener.onHomeCategoryAPISuccess(response)
    }

    override fun onHomeCategoryAPIFailure(code: Int, message: String) {
        return listener.onHomeCategoryAPIFailure(code, message)
    }

    override fun onElsatorBiteApiSuccess(response: ElsatorBiteAPIResponse) {
        return listener.onElsatorBiteApiSuccess(response)
    }

    override fun onElsatorBiteApiFailure(code: Int, message: String) {
        return listener.onElsatorBiteApiFailure(code, message)
    }


    fun fetchHomeCategory(page: Int, category: String) {
        return module.fetchHomeCategory(page, category)
    }

    /**
     * categoryId defaults to null, so a call without it sends no category_id.
     */
    fun fetchElsatorBites(series: Series, categoryId: Int? = null) {
        return module.fetchElsatorBites(series, categoryId)
    }

    /**
     * Premium-plan results go to the same activity listener as the elsator-bite results.
     */
    override fun onPremiumPlanAPIFailure(code: Int, message: String) {
        return listener.onPremiumPlanAPIFailure(code, message)
    }

    override fun onPremiumPlanAPISuccess(response: PremiumPlansResponse) {
        return listener.onPremiumPlanAPISuccess(response)
    }

}
