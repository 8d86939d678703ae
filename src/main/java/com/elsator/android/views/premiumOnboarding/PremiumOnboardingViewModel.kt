/*
 * Relays premium onboarding requests from the owning fragment to a PremiumOnboardingModule and
 * passes each result back to that fragment. Control runs fragment, then view model, then module;
 * the module reports through the Listener interface, which this class implements only to forward
 * every success and failure callback, unchanged, to the fragment.
 */
package com.elsator.android.views.premiumOnboarding

import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.HomeAllResponse
import com.elsator.android.data.model.PremiumOnboardingApiResponse
import com.elsator.android.data.model.PremiumOnboardingRequestBody
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.BaseViewModel

class PremiumOnboardingViewModel(fragment: BaseFragment): BaseViewModel(), PremiumOnboardingModule.Listener {
    /**
     * The module is given this view model as its listener, so its callbacks arrive in the
     * overrides below.
     */
    private val module = PremiumOnboardingModule(this)
    /**
     * The cast throws ClassCastException during construction unless the fragment implements
     * PremiumOnboardingModule.Listener.
     */
    private val listener = fragment as PremiumOnboardingModule.Listener

    override fun onFetchTabsApiFailure(code: Int, message: String) {
        listener.onFetchTabsApiFailure(code, message)
    }

    override fun onFetchTabsApiSuccess(body: HomeAllResponse) {
        listener.onFetchTabsApiSuccess(body)
    }

    override fun onPremiumOnboardingApiResponseFailure(code: Int, message: String) {
        listener.onPremiumOnboardingApiResponseFailure(code, message)
    }

    override fun onPremiumOnboardingApiResponseSuccess(response: PremiumOnboardingApiResponse) {
        listener.onPremiumOnboardingApiResponseSuccess(response)
    }

    override fun onSubmitPremiumOnboardingFailure(code: Int, message: String) {
        listener.onSubmitPremiumOnboardingFailure(code, message)
    }

    override fun onSubmitPremiumOnboardingSuccess(response: BasicResponse) {
        listener.onSubmitPremiumOnboardingSuccess(response)
    }

    fun fetchTabs() {
        module.fetchTabs()
    }

    fun premiumOnBoarding() {
        module.premiumOnBoarding()
    }

    fun submitPremiumOnBoarding(body: PremiumOnboardingRequestBody) {
        module.submitPremiumOnBoarding(body)
    }
}
