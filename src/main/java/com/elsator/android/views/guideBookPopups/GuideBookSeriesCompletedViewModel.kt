/*
 * Relays guide book record events from a fragment to a GuideBookSeriesCompletedModule, then passes
 * the module's API success or failure callbacks straight back to that fragment.
 */
package com.elsator.android.views.guideBookPopups

import com.elsator.android.data.model.BasicResponse
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.BaseViewModel

class GuideBookSeriesCompletedViewModel(activity: BaseFragment) : BaseViewModel(),
    GuideBookSeriesCompletedModule.IModuleListener {
    private val module: GuideBookSeriesCompletedModule = GuideBookSeriesCompletedModule(this)
    /**
     * The fragment must implement IModuleListener; otherwise this cast throws ClassCastException
     * when the view model is built.
     */
    private val listener: GuideBookSeriesCompletedModule.IModuleListener =
        activity as GuideBookSeriesCompletedModule.IModuleListener

    /**
     * Every value defaults to null, so callers pass only the ones they have.
     */
    fun guideBookRecordEvents(
        firstValue: Int? = null, secondValue: Int? = null,
        thirdValue: Int? = null, textValue: String? = null,
    ) {
        module.guideBookRecordEvents(firstValue, secondValue, thirdValue, textValue)
    }

    override fun onGuideBookRecordAPIFailure(code: Int, message: String) {
        listener.onGuideBookRecordAPIFailure(code, message)
    }

    override fun onGuideBookRecordAPISuccess(response: BasicResponse) {
        listener.onGuideBookRecordAPISuccess(response)
    }
}
