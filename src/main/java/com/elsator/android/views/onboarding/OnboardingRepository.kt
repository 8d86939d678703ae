/*
 * Holds a late-set viewModel reference and declares the Callbacks contract that the onboarding
 * screen implements for loading, category, channel and submit results.
 */
package com.elsator.android.views.onboarding

import app.container.BaseViewModel
import com.elsator.android.data.model.CategoriesApiResponse
import com.elsator.android.data.model.ChannelsApiResponse

class OnboardingRepository : BaseViewModel() {

    /**
     * Must be assigned before any observer reads it, since reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: OnboardingListener

    interface Callbacks {
        fun showLoading()
        fun onChannelsLoaded(response: ChannelsApiResponse)
        fun onChannelsError(code: Int, message: String)
        fun onCategoriesLoaded(response: CategoriesApiResponse)
        fun onCategoriesError(code: Int, message: String)
        fun onSubmitFailed(code: Int, message: String)

    }
}
