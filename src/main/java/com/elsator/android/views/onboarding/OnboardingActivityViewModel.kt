/*
 * Bridges the onboarding activity to OnboardingActivityModule: each request method forwards to the
 * module, and each module callback comes back to this object and is passed unchanged to the
 * activity.
 */
package com.elsator.android.views.onboarding

import com.elsator.android.data.model.CategoriesApiResponse
import com.elsator.android.data.model.ChannelsApiResponse
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.base.BaseViewModel

/**
 * ViewModel for the onboarding screen
 *
 * Holds the onboarding module and forwards its api updates to the activity
 */
class OnboardingActivityViewModel(activity: BaseActivity) : BaseViewModel(),
    OnboardingActivityModule.Listener {
    /**
     * Passing this makes the module report to the view model rather than straight to the activity.
     */
    private val module: OnboardingActivityModule = OnboardingActivityModule(this)
    /**
     * The activity must implement OnboardingActivityModule.Listener, or the cast throws
     * ClassCastException during construction; the reference stays fixed for the view model's
     * lifetime.
     */
    private val listener: OnboardingActivityModule.Listener =
        activity as OnboardingActivityModule.Listener

    fun getOnboardingCategories() {
        module.getOnboardingCategories()
    }

    fun getOnboardingChannels() {
        module.getOnboardingChannels()
    }

    /**
     * A null list is the default and is passed through to the module untouched.
     */
    fun submitChannels(list: ArrayList<Int>? = null) {
        module.submitChannels(list)
    }

    override fun onGetCategoriesApiSuccess(response: CategoriesApiResponse) {
        listener.onGetCategoriesApiSuccess(response)
    }

    override fun onGetCategoriesApiFailure(code: Int, message: String) {
        listener.onGetCategoriesApiFailure(code, message)
    }

    override fun onGetChannelsApiSuccess(response: ChannelsApiResponse) {
        listener.onGetChannelsApiSuccess(response)
    }

    override fun onGetChannelsApiFailure(code: Int, message: String) {
        listener.onGetChannelsApiFailure(code, message)
    }

    override fun onSubmitSuccess() {
        listener.onSubmitSuccess()
    }

    override fun onSubmitFailure(code: Int, message: String) {
        listener.onSubmitFailure(code, message)
    }
}
