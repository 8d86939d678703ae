/*
 * Passes the outcome of the onboarding channel submission to the repository's viewModel: an HTTP
 * 200 calls showLoading, and an error reports its code and message.
 */
package com.elsator.android.views.onboarding

import auth.ApiCallback
import com.elsator.android.data.model.BasicResponse
import retrofit2.Response

class BasicResponseCallback(val presenter: OnboardingRepository): ApiCallback<Response<BasicResponse>>() {
    override fun onNext(response: Response<BasicResponse>) {
        // Any other status code does nothing here; only onError reaches onSubmitFailed.
        if (response.code() == 200) {
            presenter.viewModel.showLoading()
        }
    }

    override fun onError(code: Int, errorMessage: String) {
        presenter.viewModel.onSubmitFailed(code, errorMessage)

    }

}
