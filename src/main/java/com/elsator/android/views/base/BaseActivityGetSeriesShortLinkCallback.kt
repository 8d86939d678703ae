/*
 * Receives the short link for a series share request and passes it to the caller's listener. A
 * failed request, or an empty link, shows a toast instead.
 */
package com.elsator.android.views.base

import com.elsator.android.R
import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.User
import com.elsator.android.utils.CommonUtil
import retrofit2.Response

class BaseActivityGetSeriesShortLinkCallback(private val listener: (shortLink: String) -> Unit, private val activity: BaseActivity) : CallbackWrapper<Response<User>>() {
    override fun onFailure(code: Int, message: String) {
        activity.showToast(message, 0)
    }

    override fun onSuccess(t: Response<User>) {
        if (CommonUtil.textIsNotEmpty(t.body()?.shortLink)) {
            // The emptiness check above makes the non-null assertion hold.
            listener.invoke(t.body()?.shortLink!!)
        } else {
            activity.showToast(activity.getString(R.string.something_went_wrong), 0)
        }
    }
}
