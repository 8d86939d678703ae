/*
 * Holds the EditProfileDelegate that UserCallback and ConfigCallback report to, and declares the
 * four user and config outcomes that the delegate implements and forwards to its activity.
 */
package com.elsator.android.views.editProfile

import app.container.BaseViewModel
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.UserResponse

class EditProfileBridge(val delegate: EditProfileDelegate) : BaseViewModel(){

    interface EditProfileCallback{
        fun onUserLoaded(userResponse: UserResponse)
        fun onUserError(error: Int, message: String)
        fun onConfigLoaded(config : Config)
        fun onConfigError(error: Int, message: String)
    }
}
