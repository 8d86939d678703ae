/*
 * Wraps two API calls: fetching the Android config and updating the current user's profile. Each
 * call subscribes on the io scheduler, delivers on the main thread, and is added to mAppDisposable
 * from BaseModule. Results go to IModuleListener: a successful response with a body goes to the
 * success callback, and anything else goes to the failure callback. On a successful profile update
 * the returned user is stored in SharedPreferenceManager and a LOGGED_IN event is published on
 * RxBus before the listener hears about it.
 */
package com.elsator.android.views.editProfile

import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.Occupation
import com.elsator.android.data.model.UserResponse
import com.elsator.android.enums.RxEventType
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseModule
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import java.io.File
import io.reactivex.schedulers.Schedulers

class EditProfileModule(val iModuleListener: IModuleListener) : BaseModule() {
    companion object {
        const val PHONE_NUMBER_REQUESTCODE = 9
    }

    fun getConfig() {
        // The config request is sent with an empty parameter map.
        mAppDisposable.add(mApiService.getAndroidConfig(HashMap())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : CallbackWrapper<Response<Config>>() {
                override fun onFailure(code: Int, message: String) {
                    iModuleListener?.onGetConfigFailure(code, message)
                }

                override fun onSuccess(response: Response<Config>) {
                    // A non-2xx status or a null body both count as failure, carrying the response
                    // status code; a 500 reaches onGetConfigFailure(500, "empty body").
                    if (response.isSuccessful && response.body() != null) {
                        iModuleListener?.onGetConfigSuccess(response.body()!!)
                    } else {
                        iModuleListener?.onGetConfigFailure(response.code(), "empty body")
                    }
                }
            }))
    }

    /**
     * Every field is optional; a null value, or text that fails CommonUtil.textIsNotEmpty, becomes
     * a null part, and the API service receives that null in the field's slot.
     */
    fun updateMe(
        firstName: String?, lastName: String?, email: String?,
        dob: String?, profileImage: File? = null, bio: String?,
        occupation: Occupation?, category: Category?,
        preferredLanguageCode: String?, isChatEnabled: Boolean? = null
    ) {
        val categoryID = if (category != null) {
            category.id.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        } else {
            null
        }

        val occupationId = if (occupation != null) {
            occupation.id.toRequestBody("text/plain".toMediaTypeOrNull())
        } else {
            null
        }
        val bioReq = if (CommonUtil.textIsNotEmpty(bio)) {
            bio!!.toRequestBody("text/plain".toMediaTypeOrNull())
        } else {
            null
        }

        val fileReqBody = if (profileImage != null) {
            val fileReqBody = profileImage.asRequestBody("image/*".toMediaTypeOrNull())
            MultipartBody.Part.createFormData("avatar", profileImage.name, fileReqBody)
        } else {
            null
        }

        val fNameBody = if (CommonUtil.textIsNotEmpty(firstName)) {
            firstName!!.toRequestBody("text/plain".toMediaTypeOrNull())
        } else {
            null
        }

        val lNameBody = if (CommonUtil.textIsNotEmpty(lastName)) {
            lastName!!.toRequestBody("text/plain".toMediaTypeOrNull())
        } else {
            null
        }

        val emailBody = if (CommonUtil.textIsNotEmpty(email)) {
            email!!.toRequestBody("text/plain".toMediaTypeOrNull())
        } else {
            null
        }

        val dobBody = if (CommonUtil.textIsNotEmpty(dob)) {
            dob!!.toRequestBody("text/plain".toMediaTypeOrNull())
        } else {
            null
        }

        val languageCode = if (CommonUtil.textIsNotEmpty(preferredLanguageCode)) {
            preferredLanguageCode!!.toRequestBody("text/plain".toMediaTypeOrNull())
        } else {
            null
        }

        // The flag is sent as its text, so false becomes "false"; only null leaves the part out.
        val isChatEnabledReq = if (isChatEnabled != null) {
            isChatEnabled.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        } else {
            null
        }

        // Arguments are positional and must match the order of the API service's updateMe
        // parameters; the last argument is always null here.
        mAppDisposable.add(mApiService.updateMe(
            fNameBody, lNameBody, emailBody, dobBody,
            fileReqBody, bioReq, occupationId, categoryID,
            languageCode, isChatEnabledReq, null
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : CallbackWrapper<Response<UserResponse>>() {
                override fun onFailure(code: Int, message: String) {
                    iModuleListener?.onUpdateMeApiFailure(code, message)
                }

                override fun onSuccess(response: Response<UserResponse>) {
                    // The user is stored before the event is published and before the listener is
                    // called, so anything reacting to either signal finds the new user already
                    // saved.
                    if (response.isSuccessful && response.body() != null) {
                        val updatedUser = response.body()?.user
                        if (updatedUser != null) {
                            SharedPreferenceManager.setUser(updatedUser)
                            RxBus.publish(
                                RxEvent.Action(RxEventType.LOGGED_IN)
                            )
                            iModuleListener?.onUpdateMeApiSuccess(response.body()!!)
                        } else {
                            iModuleListener?.onUpdateMeApiFailure(response.code(), "empty body")
                        }
                    } else {
                        iModuleListener?.onUpdateMeApiFailure(response.code(), "empty body")
                    }
                }

            }))
    }

    interface IModuleListener {
        fun onGetConfigSuccess(response: Config)
        fun onGetConfigFailure(code: Int, message: String)

        fun onUpdateMeApiSuccess(response: UserResponse)
        fun onUpdateMeApiFailure(code: Int, message: String)
    }
}
