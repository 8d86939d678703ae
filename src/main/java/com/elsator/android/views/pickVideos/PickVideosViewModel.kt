package com.elsator.android.views.pickVideos

import com.elsator.android.data.model.VideoContentUnitsApiResponse
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.BaseViewModel

/**
 * Passes fetch calls to its PickVideosModule and relays that module's results to the fragment. It
 * acts as the module's listener and forwards each callback without change.
 */
class PickVideosViewModel(fragment: BaseFragment) :
    BaseViewModel(),
    PickVideosModule.Listener {

    private val module: PickVideosModule
    private val listener: PickVideosModule.Listener

    init {
        module = PickVideosModule(this)
        // The cast throws ClassCastException when the fragment does not implement
        // PickVideosModule.Listener.
        listener = fragment as PickVideosModule.Listener
    }

    override fun onUserVideoContentUnitsAPIFailure(code: Int, message: String) {
        listener.onUserVideoContentUnitsAPIFailure(code, message)
    }

    override fun onUserVideoContentUnitsAPISuccess(response: VideoContentUnitsApiResponse) {
        listener.onUserVideoContentUnitsAPISuccess(response)
    }

    fun fetchUserVideoContentUnits(userId: Int, page: Int) {
        module.fetchUserVideoContentUnits(userId, page)
    }
}
