/*
 * Holds the HomeViewModel that HomeApiCallback reports to, and declares the error and success
 * contract for a home result.
 */
package com.elsator.android.views.homeFragment

import com.elsator.android.data.model.HomeAllResponse
import app.container.BaseViewModel

class HomeCallbackWrapper(listener: HomeViewModel) : BaseViewModel() {

    val listener: HomeViewModel =
        listener

    interface HomeResultListener {
        fun onError(errorCode: Int, message: String)

        fun onSuccess(response: HomeAllResponse)
    }
}
