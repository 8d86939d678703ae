/*
 * Loads the onboarding categories and channels and submits the chosen channel ids, reporting each
 * result to a Listener that can be replaced after construction. Each request runs only when
 * ConnectivityReceiver reports a connection, executes on the IO scheduler, delivers its callback
 * on the main thread and is added to mAppDisposable. Success callbacks fire only for HTTP 200, so
 * other statuses reach neither the success nor the failure method.
 */
package com.elsator.android.views.onboarding

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.CategoriesApiResponse
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.ChannelsApiResponse
import com.elsator.android.data.model.OnboardingChannelRequestBody
import com.elsator.android.network.ConnectivityReceiver
import com.elsator.android.views.base.BaseModule
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.Response
import io.reactivex.schedulers.Schedulers

class OnboardingActivityModule(var listener: Listener) : BaseModule() {
    /**
     * Every method has an empty default body, so implementers override only the callbacks they
     * need.
     */
    interface Listener {
        fun onGetCategoriesApiSuccess(response: CategoriesApiResponse) {}
        fun onGetCategoriesApiFailure(code: Int, message: String) {}
        fun onGetChannelsApiSuccess(response: ChannelsApiResponse) {}
        fun onGetChannelsApiFailure(code: Int, message: String) {}
        fun onSubmitSuccess() {}
        fun onSubmitFailure(code: Int, message: String) {}
    }

    fun getOnboardingCategories() {
        // When offline no request is made and no listener method is called, so the caller gets no
        // signal either way.
        if (ConnectivityReceiver.isConnected(mContext))
            mAppDisposable.add(
                mApiService.getOnboardingCategories()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<CategoriesApiResponse>>() {
                        override fun onFailure(code: Int, message: String) {
                            listener.onGetCategoriesApiFailure(code, message)
                        }

                        override fun onSuccess(t: Response<CategoriesApiResponse>) {
                            // Both a 200 status and a non-null body are required; a 204 or an
                            // empty body ends without any callback.
                            if (t.code() == 200 && t.body() != null)
                                listener.onGetCategoriesApiSuccess(t.body()!!)
                        }

                    })
            )
    }

    fun submitCategories(list: ArrayList<Category>? = null) {
    }

    fun getOnboardingChannels() {
        // Same offline rule as getOnboardingCategories: nothing is sent and no callback runs.
        if (ConnectivityReceiver.isConnected(mContext))
            mAppDisposable.add(
                mApiService.getOnboardingChannels()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<ChannelsApiResponse>>() {
                        override fun onFailure(code: Int, message: String) {
                            listener.onGetChannelsApiFailure(code, message)
                        }

                        override fun onSuccess(t: Response<ChannelsApiResponse>) {
                            if (t.code() == 200 && t.body() != null)
                                listener.onGetChannelsApiSuccess(t.body()!!)
                        }

                    })
            )
    }

    fun submitChannels(list: ArrayList<Int>? = null) {
        if (ConnectivityReceiver.isConnected(mContext))
            mAppDisposable.add(
                mApiService.submitOnboarding(OnboardingChannelRequestBody(list))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : CallbackWrapper<Response<BasicResponse>>() {
                        override fun onFailure(code: Int, message: String) {
                            listener.onSubmitFailure(code, message)
                        }

                        override fun onSuccess(t: Response<BasicResponse>) {
                            // Only the status is checked here, not the body, so a 200 with any
                            // BasicResponse or none counts as success.
                            if (t.code() == 200)
                                listener.onSubmitSuccess()
                        }
                    })
            )
    }
}
