/*
 * Pass-through between a fragment and SeeAllCreatorsInnerModule: fetchAllCreators and
 * qualityRateUser go straight to the module, and each of the four module callbacks is relayed
 * unchanged to the fragment. Results arrive here because this object registers itself as the
 * module's Listener.
 */
package com.elsator.android.views.seeAllCreatorsInnerFragment

import com.elsator.android.data.model.QualityRateBody
import com.elsator.android.data.model.SeeAllCreatorsResponse
import com.elsator.android.data.model.User
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.BaseViewModel

class SeeAllCreatorsInnerViewModel(fragment: BaseFragment) : BaseViewModel(),
    SeeAllCreatorsInnerModule.Listener {

    private val module = SeeAllCreatorsInnerModule(this)
    /**
     * The fragment must implement SeeAllCreatorsInnerModule.Listener, or this cast throws
     * ClassCastException when the view model is built.
     */
    private val listener = fragment as SeeAllCreatorsInnerModule.Listener

    /**
     * A null category is passed on as is, and the module treats it like "all".
     */
    fun fetchAllCreators(category: String?, page: Int) {
        module.fetchAllCreators(category, page)
    }

    fun qualityRateUser(id: Int, body: QualityRateBody) {
        module.qualityRateUser(id, body)
    }

    /** listeners **/
    override fun onSeeAllCreatorsAPIFailure(code: Int, message: String) {
        listener.onSeeAllCreatorsAPIFailure(code, message)
    }

    override fun onSeeAllCreatorsAPISuccess(response: SeeAllCreatorsResponse) {
        listener.onSeeAllCreatorsAPISuccess(response)
    }

    override fun onUserQualityRatedAPISuccess(response: User) {
        listener.onUserQualityRatedAPISuccess(response)
    }

    override fun onUserQualityRatedAPIFailure(code: Int, message: String) {
        listener.onUserQualityRatedAPIFailure(code, message)
    }

}
