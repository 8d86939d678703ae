/*
 * Activity that lets the user edit their profile: it fills the form from the user stored in
 * AppPrefs, checks the input on submit and passes it to the delegate's updateUser. Results come
 * back through the EditProfileCallback methods, which hide the loader and either navigate or show
 * a toast. A new avatar goes from the picker result in onActivityResult to the crop screen through
 * imagePickerLauncher, and the returned croppedImagePath is the file that gets uploaded. The
 * "from_source" extra switches the screen into a splash mode: fewer fields, back is blocked, and a
 * successful save leads on to the next screen.
 */
package com.elsator.android.views.editProfile

import analytics4.AnalyticsLogger
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.elsator.android.R
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.User
import com.elsator.android.data.model.UserResponse
import com.elsator.android.imagecropper.CropImageActivity
import com.elsator.android.views.aiChat.AiChatV2Activity
import com.elsator.android.views.mainActivity.MainActivity
import app.container.ActivityViewModelFactory
import app.container.BasePaymentActivity
import com.elsator.android.databinding.ActivityEditProfileBinding
import events2.Event
import events2.EventBus
import app.model4.AppEvent
import app.preferences.AppPrefs
import io.reactivex.schedulers.Schedulers as BackgroundSchedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.analytics2.AppUtils2
import com.elsator.android.utils.StatusBarUtil
import java.io.File
import com.elsator.android.views.editProfile.EditProfileBridge.EditProfileCallback

class EditProfileActivity : BasePaymentActivity(), EditProfileCallback {

    companion object {

        /**
         * Both extras are read back in onCreate. A source containing "splash" turns on splash
         * mode. A source equal to "course", ignoring case, makes a successful save post an
         * UPDATE_PROFILE event.
         */
        fun createIntent(context: Context, fromSource: String, isNewUser: Boolean = false): Intent {
            val intent = Intent(context, EditProfileActivity::class.java);
            intent.putExtra("from_source", fromSource)
            intent.putExtra("is_new_user", isNewUser)
            return intent
        }

    }

    lateinit var binding: ActivityEditProfileBinding
    /**
     * Snapshot taken once in onCreate and used only to prefill the fields; after a save the
     * response's user is stored instead.
     */
    private var user: User? = null

    var viewModel: EditProfileDelegate? = null
    /**
     * Stays null when the extra is absent. Any non-null value, even an empty string, switches the
     * title to complete_profile, while the splash checks treat an empty string like null.
     */
    var fromSource: String? = null

    // receives the cropped image
    private val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The crop screen returns the cropped file's path in its "path" extra.
                croppedImagePath = result.data?.getStringExtra(CropImageActivity.INTENT_IMAGE_PATH)
                // The same path is later turned into a file Uri for upload, and the file may be
                // deleted in onUserLoaded.
                croppedImagePath?.let { binding.addPhoto.setPicture(it) }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTheme(R.style.BasicTheme)

        binding = ActivityEditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtil.setStatusBarColor(
            this@EditProfileActivity,
            resources.getColor(R.color.statusBar)
        )
        applyTopBarInsets(binding.root)
        applyBottomBarInsets(binding.root)

        // tracker
        AnalyticsLogger.event("edit_profile_screen_viewed").send()


        viewModel = ViewModelProvider(this, ActivityViewModelFactory(this))[EditProfileDelegate::class.java]
        val isNewUser = intent.hasExtra("is_new_user") && intent.getBooleanExtra("is_new_user", false)
        if(intent.hasExtra("from_source")){
            fromSource = intent.getStringExtra("from_source")
        }

        // The loader stays visible until onConfigLoaded or onConfigError hides it.
        binding.loaderProgressBar.visibility = View.VISIBLE
        viewModel?.let {
            // load the config for the current language
            val bridge = it.bridge
            val map = HashMap<String, String>()
            // The !! throws if the bridge has no language set, so one must be set before this
            // screen opens.
            map["lang"] = bridge.mLanguage!!
            val disposable = bridge.mApiService.getAndroidConfig(map)
                .subscribeOn(BackgroundSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ConfigCallback(bridge))
            // The subscription is registered with the bridge's disposable container, so clearing
            // that container also cancels this request.
            bridge.mAppDisposable.add(disposable)
        }

        if (fromSource != null) {
            binding.tvTitle.text = getString(R.string.complete_profile)
        }

        user = AppPrefs.getUser()
        // In splash mode only the name, age and WhatsApp controls stay visible. The back arrow is
        // hidden, and onBackPressed also ignores the system back, so the user can leave only by
        // submitting.
        if (!fromSource.isNullOrEmpty() && fromSource!!.contains("splash")) {
            binding.ivBack.visibility = View.GONE
            AppUtils2.showKeyboard(binding.nameEt, this)
            binding.addPhoto.visibility = View.GONE
            binding.emailEt.visibility = View.GONE
            binding.mobileNo.visibility = View.GONE
            binding.statusEt.visibility = View.GONE
        }
        binding.nameEt.visibility = View.VISIBLE
        binding.nameEt.requestFocus()
        binding.nameEt.setMandatory(View.GONE)

        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.nameEt.title = user?.name ?: ""

        user?.userAge?.let {
            binding.chbUserAge.visibility = View.VISIBLE
            // A null isAdult leaves the box unticked, so a visible age checkbox blocks submit
            // until the user ticks it.
            binding.chbUserAge.isChecked = it.isAdult ?: false
            binding.chbUserAge.text = it.title
        }

        // the phone number cannot be edited once it is set
        if (AppUtils2.isNotBlank(user?.phone)) {
            binding.mobileNo.title = user?.phone ?: ""
            binding.mobileNo.inputEdt?.alpha = 0.3f
            binding.mobileNo.inputEdt?.isFocusable = false
            binding.mobileNo.inputEdt?.isClickable = false
        }

        binding.emailEt.title = user?.email ?: ""
        binding.statusEt.title = user?.status ?: ""
        user?.avatar?.let {
            binding.addPhoto.setPicture(it)
        }
        binding.chbWhatsapp.isChecked = user?.whatsappAllowed ?: false

        binding.addPhoto.setOnClickListener { showPictureChooser { _, _ -> } }
        binding.nextBtn.setOnClickListener {
            // The checks run in order and stop at the first failure: a blank name, then the email,
            // then the age box. A blank email passes, while "abc" fails the address pattern.
            if (!AppUtils2.isNotBlank(binding.nameEt.title)) {
                binding.nameEt.setError(getString(R.string.enter_your_name))
            } else if (AppUtils2.isNotBlank(binding.emailEt.title) && !Patterns.EMAIL_ADDRESS.matcher(
                    binding.emailEt.title
                ).matches()
            ) {
                binding.emailEt.setError(getString(R.string.enter_valid_email_error_msg))
            } else if (binding.chbUserAge.visibility == View.VISIBLE && !binding.chbUserAge.isChecked) {
                showToast(getString(R.string.please_accept_age_disclaimer), Toast.LENGTH_SHORT)
            } else {
                binding.loaderProgressBar.visibility = View.VISIBLE
                viewModel?.updateUser(
                    binding.chbUserAge.isChecked,
                    binding.nameEt.title,
                    binding.emailEt.title,
                    // The cropped file is what gets uploaded; the picked uri only without a crop.
                    croppedImagePath?.let { android.net.Uri.fromFile(File(it)) } ?: imageUri,
                    binding.statusEt.title,
                    binding.chbWhatsapp.isChecked
                )
            }
        }
    }

    override fun onConfigLoaded(config: Config) {
        binding.loaderProgressBar.visibility = View.GONE
    }

    override fun onConfigError(errorCode: Int, message: String) {
        binding.loaderProgressBar.visibility = View.GONE
        AnalyticsLogger.createEvent("edit_profile_get_config").putParam("status", "failure").putParam("error_message", message).putParam("status_code", errorCode).send()
        showToast(message, Toast.LENGTH_SHORT)
    }

    override fun onUserLoaded(response: UserResponse) {

        // The temporary image is removed only when it did not come from the gallery: the cropped
        // file if there is one, otherwise the file at imageUri's path. A gallery pick, including
        // its cropped copy, is left on disk.
        if (imageUri != null && imageUri.toString().length > 0 && !imageFromGallery) {
            val imageFile = if (croppedImagePath != null) {
                File(croppedImagePath!!)
            } else {
                File(imageUri!!.path!!)
            }
            if (imageFile.exists()) {
                imageFile.delete()
            }
        }

        // Once consent has been given here, the stored config is updated so the age consent popup
        // is not shown again.
        if (binding.chbUserAge.visibility == View.VISIBLE && binding.chbUserAge.isChecked) {
            var config = AppPrefs.getConfig()
            config?.let {
                it.takeAgeConsentPopup = false
                AppPrefs.setConfig(it)
            }
        }

        binding.loaderProgressBar.visibility = View.GONE
        if (response.user != null) {
            AppPrefs.setUser(response.user)
        }

        // The destination is chosen by precedence: a live AI chat wins over the splash check. For
        // example, a splash source with isElsatorAiLive true opens AiChatV2Activity, not
        // MainActivity. Every branch then finishes this activity.
        val config = AppPrefs.getConfig()
        if (config?.isElsatorAiLive == true) {
            AiChatV2Activity.startActivity(this)
        } else if (!fromSource.isNullOrEmpty() && fromSource!!.contains("splash")){
            MainActivity.start(this)
        } else if(!fromSource.isNullOrEmpty() && fromSource!!.equals("course", true)) {
            EventBus.post(Event(AppEvent.UPDATE_PROFILE))
        }

        // tracker
        val event = AnalyticsLogger.event("edit_profile_submit_result")
        event.putParam("status", "success")
        event.send()

        finish()
    }

    /**
     * Unlike onUserLoaded, a failure keeps the screen open with its input and image state, so the
     * user can submit again.
     */
    override fun onUserError(errorCode: Int, message: String) {

        // track error
        AnalyticsLogger.createEvent("edit_profile_submit_result").putParam("status", "failure").putParam("error_message", message).putParam("status_code", errorCode).send()

        binding.loaderProgressBar.visibility = View.GONE
        showToast(message, Toast.LENGTH_SHORT)
    }


    /**
     * Only RESULT_OK results are handled; on a cancelled pick the earlier imageUri and crop stay
     * as they were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // image picked from the gallery
                123 -> {
                    data?.let {
                        // The picked content Uri replaces imageUri. imageFromGallery is set before
                        // cropping so onUserLoaded will not delete the user's own file.
                        imageUri = data.data
                        imageFromGallery = true
                        if (imageUri != null && imageUri.toString().isNotEmpty()) {
                            try {
                                CropImageActivity.Launcher.start(
                                    this,
                                    imagePickerLauncher,
                                    imageUri!!
                                )
                            } catch (error: Exception) {
                                showToast(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                            }
                        }
                    }
                }
                // image taken with the camera
                124 -> {
                    // This branch reads nothing from data and relies on imageUri already holding
                    // the camera output Uri when the camera returns.
                    if (imageUri != null && imageUri.toString().isNotEmpty()) {
                        try {
                            CropImageActivity.Launcher.start(
                                this,
                                imagePickerLauncher,
                                imageUri!!
                            )
                            // The flag is cleared only after the crop screen starts, so a failed
                            // launch leaves it unchanged.
                            imageFromGallery = false
                        } catch (error: Exception) {
                            showToast(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                        }
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back works normally unless the source contains "splash"; for example "splash_login"
        // makes the press do nothing.
        if(fromSource.isNullOrEmpty() || !fromSource!!.contains("splash")){
            super.onBackPressed()
        }
    }
}
