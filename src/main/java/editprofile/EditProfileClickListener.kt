/*
 * Handles taps on the profile editing screen: going back, opening the picture chooser, or checking
 * and submitting the form held in the activity's binding. The checks fill an error string, where
 * an empty string means the form passed; a non-empty one is shown as a toast and stops the submit.
 * The submit is guarded by the loader's visibility. It then builds the avatar file from the
 * cropped path or the picked URI and hands the form to the activity's view model.
 */
package editprofile

import analytics4.AnalyticsLogger
import app.adapters.EventDispatcher
import app.analytics2.AppUtils2
import android.view.View
import com.elsator.android.R
import com.elsator.android.views.editProfile.EditProfileActivity
import java.io.File

class EditProfileClickListener(
    private val activity: EditProfileActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            ACTION_BACK -> {
                activity.onBackPressed()
            }

            ACTION_PICK_IMAGE -> {
                // Each chosen item and its position go to a new EventDispatcher built with the
                // activity and code 9.
                activity.showPictureChooser { item, position -> EventDispatcher(activity, 9)(item, position) }
            }

            // Any other action submits the profile form
            else -> {
                var binding = activity.binding
                // The error stays empty when no check fails, and only the first failing check sets
                // it.
                var error: String? = ""
                val number = binding.mobileNo.title ?: ""
                val name = binding.emailEt.title ?: ""
                val bio = binding.statusEt.title ?: ""

                // Coming from subscribe, only a non-blank email is required; the photo, number and
                // status are not checked.
                if (activity.fromSource == "subscribe") {
                    if (AppUtils2.isBlank(name)) {
                        error = activity.getString(R.string.set_profile_email_error)
                    }

                } else {

                    // Hidden fields are skipped. The number needs at least three characters, so
                    // "12" fails and "123" passes; a blank email or status fails.
                    if (binding.addPhoto.visibility == View.VISIBLE && !binding.addPhoto.pictureSet) {
                        error = activity.getString(R.string.set_profile_image_error)
                    } else if (binding.mobileNo.visibility == View.VISIBLE && number.length < 3) {
                        error = activity.getString(R.string.set_profile_name_error)
                    } else if (binding.emailEt.visibility == View.VISIBLE && AppUtils2.isBlank(name)) {
                        error = activity.getString(R.string.set_profile_email_error)
                    } else if (binding.statusEt.visibility == View.VISIBLE && AppUtils2.isBlank(bio)) {
                        error = activity.getString(R.string.set_profile_status_error)
                    }
                }

                if (error!!.isNotEmpty()) {
                    activity.showToast(error, 0)
                }
                if (error.isEmpty()) {
                    // An already visible loader means a submit is in progress, so a second tap is
                    // ignored.
                    if (binding.loaderProgressBar.visibility == View.GONE) {
                        binding.loaderProgressBar.visibility = View.VISIBLE

                        // The cropped image wins over the picked URI's path; with neither, file is
                        // null and no image URI is sent.
                        val file =
                            if (activity.croppedImagePath != null) File(activity.croppedImagePath!!)
                            else if (activity.imageUri?.path != null) File(activity.imageUri!!.path!!) else null
                        AnalyticsLogger.createEvent("edit_profile_submitted").send()
                        // With no view model, nothing is submitted.
                        activity.viewModel?.let { viewModel ->
                            // The form as the profile's update takes it: the checked boxes, email,
                            // status and the avatar file (the name and number stay as they are).
                            viewModel.updateUser(
                                isAdult = binding.chbUserAge.visibility == View.VISIBLE && binding.chbUserAge.isChecked,
                                name = null,
                                email = binding.emailEt.title,
                                imageUri = file?.let { android.net.Uri.fromFile(it) },
                                status = binding.statusEt.title,
                                whatsappAllowed = binding.chbWhatsapp.visibility == View.VISIBLE && binding.chbWhatsapp.isChecked
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Any action other than these two submits the form.
         */
        const val ACTION_BACK = 0
        const val ACTION_PICK_IMAGE = 1
    }
}
