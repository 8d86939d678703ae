/*
 * Runs the edit-profile update and relays every outcome to the screen. The delegate builds an
 * EditProfileBridge around itself, so UserCallback and ConfigCallback reach it through
 * bridge.delegate. Each of its four callback methods forwards its arguments unchanged to the
 * activity it was built with. updateUser builds the multipart form, runs the request on the IO
 * scheduler, delivers the result on the main thread and adds the subscription to the bridge's
 * disposable set.
 */
package com.elsator.android.views.editProfile

import android.net.Uri
import app.analytics2.AppUtils2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.FileNotFoundException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.container.BasePaymentActivity
import app.container.PingViewModel
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.UserResponse

class EditProfileDelegate(private val baseActivity: BasePaymentActivity) : PingViewModel(), EditProfileBridge.EditProfileCallback {

    val bridge = EditProfileBridge(this)
    /**
     * The activity must implement EditProfileCallback, or this cast throws ClassCastException
     * while the delegate is being constructed.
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

    /**
     * Sends the form as the multipart users/me/update request; UserCallback reports the result.
     * Blank texts and a missing image file are left out of the request.
     */
    fun updateUser(isAdult: Boolean, name: String?, email: String?, imageUri: Uri?, status: String?, whatsappAllowed: Boolean) {
        val text = { value: String? -> if (AppUtils2.isNotBlank(value)) value!!.toRequestBody("text/plain".toMediaTypeOrNull()) else null }
        // The whole image is read into memory, and use closes the stream afterwards. If
        // openInputStream returns null or throws FileNotFoundException, picture is null and no
        // avatar part is built.
        val picture = imageUri?.let { try { baseActivity.contentResolver.openInputStream(it)?.use { s -> s.readBytes() } } catch (e: FileNotFoundException) { null } }
        val avatar = picture?.let {
            // The part's file name is the Uri's last path segment.
            MultipartBody.Part.createFormData("avatar", imageUri?.lastPathSegment, it.toRequestBody("image/*".toMediaTypeOrNull()))
        }
        bridge.mAppDisposable.add(
            bridge.mApiService.updateUser(
                HashMap(), text(name), null, null, text(status), avatar, text(email), null, null, null,
                text(whatsappAllowed.toString()), null, text(isAdult.toString()), null
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(UserCallback(bridge))
        )
    }
}
