/*
 * Delivers the channel list fetch to the repository's viewModel: a 200 with a body goes to
 * onChannelsLoaded, and errors go to onChannelsError.
 */
package com.elsator.android.views.onboarding

import auth.ApiCallback
import com.elsator.android.data.model.ChannelsApiResponse
import retrofit2.Response

class ChannelsResponseCallback(val presenter: OnboardingRepository): ApiCallback<Response<ChannelsApiResponse>>() {
    override fun onNext(response: Response<ChannelsApiResponse>) {
        // A 200 with a null body, or any other status, reports nothing.
        if (response.code() == 200 && response.body() != null) {
            presenter.viewModel.onChannelsLoaded(response.body()!!)
        }
    }

    override fun onError(code: Int, errorMessage: String) {
        presenter.viewModel.onChannelsError(code, errorMessage)

    }
}
