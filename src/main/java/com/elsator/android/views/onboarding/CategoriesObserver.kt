/*
 * Hands the categories request result to the repository's viewModel: errors always pass through,
 * while a reply does so only with status 200 and a body.
 */
package com.elsator.android.views.onboarding

import auth.ApiCallback
import com.elsator.android.data.model.CategoriesApiResponse
import retrofit2.Response

class CategoriesObserver(val repository: OnboardingRepository) :
    ApiCallback<Response<CategoriesApiResponse>>() {
    override fun onError(code: Int, message: String) {
        repository.viewModel.onCategoriesError(code, message)
    }

    override fun onNext(value: Response<CategoriesApiResponse>) {
        // Any other status, or a 200 with an empty body, reaches neither callback.
        if (value.code() == 200 && value.body() != null) {
            repository.viewModel.onCategoriesLoaded(value.body()!!)
        }
    }
}
