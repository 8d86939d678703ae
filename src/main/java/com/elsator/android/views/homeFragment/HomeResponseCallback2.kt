/*
 * A view model that only carries the listener through which home-data results, messages and errors
 * are reported.
 */
package com.elsator.android.views.homeFragment

import app.container.BaseViewModel
import com.elsator.android.data.model.HomeAllResponse

class HomeResponseCallback2(val listener: HomeViewListener) : BaseViewModel() {

    interface HomeViewListener {
        fun onMessage(msg: String)
        fun onError(code: Int, message: String, details: String)
        /**
         * HomeResponseObserver sends both API errors and missing bodies here.
         */
        fun onFailure(code: Int, message: String)
        fun onHomeDataReady(data: HomeAllResponse)
        fun onHomeDataLoaded(data: HomeAllResponse)

        fun onLanguageError(code: Int, details: String)
    }

}
