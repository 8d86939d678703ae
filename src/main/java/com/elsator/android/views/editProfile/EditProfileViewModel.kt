/*
 * Sits between the activity and EditProfileModule: it passes requests down to the module and
 * relays every module callback unchanged up to the activity. The view model registers itself as
 * the module's listener, so responses flow module, then view model, then activity, arriving on the
 * main thread.
 */
package com.elsator.android.views.editProfile

import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.Occupation
import com.elsator.android.data.model.UserResponse
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.base.BaseViewModel
import java.io.File

class EditProfileViewModel(baseActivity: BaseActivity) : BaseViewModel(),
    EditProfileModule.IModuleListener {

    val module = EditProfileModule(this)
    /**
     * The activity must implement IModuleListener; if it does not, this cast throws
     * ClassCastException when the view model is constructed.
     */
    val viewListener = baseActivity as EditProfileModule.IModuleListener

    fun getConfig() {
        module.getConfig()
    }

    /**
     * The values argument is passed on as preferredLanguageCode; the module sends the other fields
     * under their own names.
     */
    fun updateMe(
        firstName: String?, lastName: String?,
        email: String?, dob: String?, profileImage: File?, bio: String?,
        occupation: Occupation?, category: Category?, values: String?, isChatEnabled: Boolean? = null
    ) {
        module.updateMe(
            firstName = firstName, lastName = lastName,
            email = email, dob = dob, profileImage = profileImage, bio = bio,
            occupation = occupation, category = category, preferredLanguageCode = values,
            isChatEnabled = isChatEnabled
        )
    }

    /**
     * These overrides only forward; the module has already stored the user and published its event
     * before onUpdateMeApiSuccess reaches here.
     */
    override fun onGetConfigSuccess(response: Config) {
        viewListener.onGetConfigSuccess(response)
    }

    override fun onGetConfigFailure(code: Int, message: String) {
        viewListener.onGetConfigFailure(code, message)
    }

    override fun onUpdateMeApiSuccess(response: UserResponse) {
        viewListener.onUpdateMeApiSuccess(response)
    }

    override fun onUpdateMeApiFailure(code: Int, message: String) {
        viewListener.onUpdateMeApiFailure(code, message)
    }
}
