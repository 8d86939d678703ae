/*
 * Relays requests from a bottom-sheet fragment to JoinWhatsappGroupModule and passes each module
 * callback back to that fragment unchanged. The module holds only this view model as its listener,
 * never the fragment itself.
 */
package com.elsator.android.views.homeFragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elsator.android.data.model.JoinWhatsappGroupAPIResponse
import com.elsator.android.views.base.BaseViewModel

class JoinWhatsappGroupViewModel(fragment: BottomSheetDialogFragment) : BaseViewModel(),
    JoinWhatsappGroupModule.Listener {

    private val module: JoinWhatsappGroupModule = JoinWhatsappGroupModule(this)
    private val listener: JoinWhatsappGroupModule.Listener

    init {
        // This cast is checked only at run time, so building the view model with a fragment that
        // does not implement Listener throws ClassCastException here.
        listener = fragment as JoinWhatsappGroupModule.Listener
    }

    fun getJoinWhatsappDialogData() {
        module.getJoinWhatsappDialogData()
    }

    fun getJoinWhatsappGroupData() {
        module.getJoinWhatsappGroupData()
    }

    override fun onJoinWhatsappGroupDataAPiSuccess(response: JoinWhatsappGroupAPIResponse) {
        listener.onJoinWhatsappGroupDataAPiSuccess(response)
    }

    override fun onJoinWhatsappGroupDataAPiFailure(status: Int, message: String) {
        listener.onJoinWhatsappGroupDataAPiFailure(status, message)
    }

    /**
     * The null defaults let a caller send only the fields it has; the exit dialog passes just the
     * group id.
     */
    fun postPremiumUserOnboarding(
        whatsappGroupId: Int? = null,
        addedInWhatsapp: Boolean? = null,
        fillInfo: Boolean? = null
    ) {
        module.postPremiumUserOnboarding(whatsappGroupId, addedInWhatsapp, fillInfo)
    }

    override fun onCtaClickedApiSuccess() {
        listener.onCtaClickedApiSuccess()
    }

    override fun onCtaClickedApiFailure(status: Int, message: String) {
        listener.onCtaClickedApiFailure(status, message)
    }

}
