/*
 * Connects the onboarding repository to the activity. It owns an OnboardingRepository whose
 * viewModel is itself, and the response callbacks call presenter.viewModel, so every result
 * arrives here and is passed unchanged to the activity. saveOnboardingChannels sends the chosen
 * channel ids on an IO thread and delivers the outcome on the main thread through
 * BasicResponseCallback.
 */
package com.elsator.android.views.onboarding

import app.container.BasePaymentActivity
import app.container.PingViewModel
import app.network3.NetworkUtils
import com.elsator.android.data.model.CategoriesApiResponse
import com.elsator.android.data.model.ChannelsApiResponse
import com.elsator.android.data.model.OnboardingChannelRequestBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers as WorkSchedulers

class OnboardingListener(activity: BasePaymentActivity) : PingViewModel(), OnboardingRepository.Callbacks {
    /**
     * viewModel is set at construction, so callbacks created later for this repository report to
     * this listener.
     */
    private val presenter = OnboardingRepository().apply { viewModel = this@OnboardingListener }
    /**
     * The cast throws ClassCastException unless the activity implements
     * OnboardingRepository.Callbacks.
     */
    private val delegate = activity as OnboardingRepository.Callbacks

    /** The repository the requests go through; screens read its context and start fetches on it. */
    val repository: OnboardingRepository
        get() = presenter

    override fun onSubmitFailed(code: Int, errorMessage: String) {
        delegate.onSubmitFailed(code, errorMessage)
    }

    override fun onChannelsError(code: Int, errorMessage: String) {
        delegate.onChannelsError(code, errorMessage)
    }

    override fun onCategoriesLoaded(response: CategoriesApiResponse) {
        delegate.onCategoriesLoaded(response)
    }

    override fun showLoading() {
        delegate.showLoading()
    }

    override fun onCategoriesError(code: Int, errorMessage: String) {
        delegate.onCategoriesError(code, errorMessage)
    }

    override fun onChannelsLoaded(response: ChannelsApiResponse) {
        delegate.onChannelsLoaded(response)
    }

    fun saveOnboardingChannels(channels: List<Int?>?) {
        // When offline, nothing is sent and no callback fires.
        if (NetworkUtils.isConnected(presenter.mContext)) {
            // The subscription goes into the repository's disposable set so it can be disposed
            // there; null ids are dropped, and a null list is sent as null.
            presenter.mAppDisposable.add(
                presenter.mApiService.submitOnboardingChannels(OnboardingChannelRequestBody(channels?.filterNotNull()))
                    .subscribeOn(WorkSchedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(BasicResponseCallback(presenter))
            )
        }
    }

}
