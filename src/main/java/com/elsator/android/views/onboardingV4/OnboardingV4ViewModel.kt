/*
 * Sits between the fragment and the module. It owns an OnboardingV4Module with itself as the
 * listener and passes each callback on unchanged to the fragment. Calls go from the fragment to
 * getCategories, then to the module, then back through these overrides to uiListener.
 */
package com.elsator.android.views.onboardingV4

import android.util.Log
import com.elsator.android.data.model.CategoriesApiResponse
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.BaseViewModel

class OnboardingV4ViewModel(fragment : BaseFragment) : BaseViewModel() ,
    OnboardingV4Module.ModuleListener {
    /**
     * Created when the view model is constructed, with this view model as the listener.
     */
    val module = OnboardingV4Module(this)
    /**
     * The cast throws ClassCastException if the fragment does not implement ModuleListener.
     */
    val uiListener : OnboardingV4Module.ModuleListener = fragment as OnboardingV4Module.ModuleListener


    // forwards the module's failure to the UI listener
    override fun onCategoryApiFailure(errorMessage: String, errorCode: Int) {
        Log.d("OnboardingV4ViewModel","View Model > Module, I haven't recieved the Data yet!!!")
        uiListener.onCategoryApiFailure(errorMessage,errorCode)
    }

    override fun onCategoryApiSuccess(response: CategoriesApiResponse) {
        Log.d("OnboardingV4ViewModel","View Model > Module thanks for send me the data..will forward it to UI")
        uiListener.onCategoryApiSuccess(response)
    }

    fun getCategories(test: String) {
        //ask the module to get the categories
        Log.d("OnboardingV4ViewModel","View Model -> ask module to get categories")

        // The string is passed on unchanged; only "success" yields data.
        module.getCategories(test)
    }

    override fun onTestSuccess(message: String) {
        uiListener.onTestSuccess(message)

    }
    fun testMyMethod(test : String) {
        module.testMyMethod(test)
    }
}
