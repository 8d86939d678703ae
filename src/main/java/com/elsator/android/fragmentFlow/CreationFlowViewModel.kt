package com.elsator.android.fragmentFlow

import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.BaseViewModel

/**
 * Relays module results unchanged to the owning fragment.
 */
class CreationFlowViewModel(fragment: BaseFragment) : BaseViewModel(), CreationFlowModule.Listener {
    private val module = CreationFlowModule(this)
    /**
     * This throws at construction if the fragment does not implement CreationFlowModule.Listener.
     * A fragment recreated after a configuration change sets itself here.
     */
    var listener: CreationFlowModule.Listener = fragment as CreationFlowModule.Listener

    fun fetchCreationFlowSeries(page: Int) {
        module.fetchCreationFlowSeries(page = page)
    }

    override fun onCreationFlowAPIFailure(code: Int, message: String) {
        listener.onCreationFlowAPIFailure(code, message)
    }

    override fun onCreationFlowAPISuccess(response: SeriesApiResponse) {
        listener.onCreationFlowAPISuccess(response)
    }
}
