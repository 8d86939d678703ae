/*
 * Relays updateMe from the bottom sheet to LanguageChangeModule and passes the module's success
 * and failure callbacks back to the fragment unchanged. The constructor casts its fragment to
 * LanguageChangeModule.Listener, so a fragment that does not implement it throws
 * ClassCastException when this is built.
 */
package com.elsator.android.views.selfProfile

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elsator.android.data.model.UserResponse
import com.elsator.android.views.base.BaseViewModel

class LanguageChangeViewModel constructor(fragment: BottomSheetDialogFragment) : BaseViewModel(),
    LanguageChangeModule.Listener {
    
    private val module: LanguageChangeModule = LanguageChangeModule(this)
    private val listener: LanguageChangeModule.Listener =
        fragment as LanguageChangeModule.Listener
    
    
    override fun onUpdateMeApiFailure(code: Int, message: String) {
        listener.onUpdateMeApiFailure(code, message)
    }
    
    override fun onUpdateMeApiSuccess(response: UserResponse) {
        listener.onUpdateMeApiSuccess(response)
    }
    
    fun updateMe(language: String) {
        module.updateMe(language)
    }
}
