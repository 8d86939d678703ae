package com.elsator.android.views.editProfile

import app.container.BasePaymentActivity
import app.container.PingViewModel
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.UserResponse

class EditProfileDelegate(baseActivity: BasePaymentActivity) : PingViewModel(), EditProfileBridge.EditProfileCallback {

    /**
     * The bridge keeps this delegate, so both callbacks reach the activity through it.
     */
    val bridge = EditProfileBridge(this)
    /**
     * Throws ClassCastException at construction if the activity does not implement
     * EditProfileCallback.
     */
    val callback = baseActivity as EditProfileBridge.EditProfileCallback
    override fun onUserLoaded(userResponse: UserResponse) {
        callback.onUserLoaded(userResponse)
    }

    override fun onUserError(error: Int, message: String) {
        callback.onUserError(error, message)
    }

    override fun onConfigLoaded(config: Config) {
        callback.onConfigLoaded(config)
    }

    override fun onConfigError(error: Int, message: String) {
        callback.onConfigError(error, message)
    }
}
