/*
 * Gives app fragments a shared base. On creation it loads the stored config and user, and most
 * helpers forward to the host activity after a type check, doing nothing when the host is not the
 * expected MainActivity or BaseActivity. The photo helpers start camera or gallery activities with
 * fixed request codes and keep the camera target in imageUri for the result handler. The dialog
 * helpers build bottom sheets whose taps come back through a listener. launchSendFeedbackIntent
 * reads a remote-config URI and turns its path into an email, WhatsApp, dial or SMS intent
 * carrying a device report.
 */
package com.elsator.android.views.base

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.freshchat.consumer.sdk.ConversationOptions
import com.karumi.dexter.PermissionToken
import com.elsator.android.BuildConfig
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.attribution.AttributionLib
import com.elsator.android.data.api.AppDisposable
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Reply
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.User
import com.elsator.android.manager.FirebaseRemoteConfigManager
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.DexterUtil
import com.elsator.android.views.dialogs.CustomBottomSheetDialog
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.videoActivity.SeriesPlayerMetaData
import app.ui3.FloatingBottomDialogItem
import com.elsator.android.views.widgets.FloatingBottomSheetDialog
import java.io.File
import java.io.IOException
import java.util.Locale
import kotlin.random.Random

open class BaseFragment : Fragment() {
    /**
     * Set by takePhotoFromCamera to the content URI the camera is told to write its photo to; the
     * handler for request code 124 has to read the photo from here.
     */
    var imageUri: Uri? = null

    /**
     * Holds the sheet most recently shown by showBlockItems or showPictureChooser; each call
     * replaces it, so only the newest sheet is reachable.
     */
    var floatingBottomSheetDialog: FloatingBottomSheetDialog? = null

    /**
     * The JVM names keep these property getters from compiling to the same signatures as the
     * isSelf() and isAdmin() functions below. isSelf stays false until isSelfUser runs and then
     * holds the answer of its latest call.
     */
    @get:JvmName("isSelfValue")
    var isSelf = false

    /**
     * Set in onCreate from the stored user; false when no user is stored.
     */
    @get:JvmName("isAdminValue")
    var isAdmin = false

    /** The function forms many screens call. */
    fun isSelf(): Boolean = isSelf

    fun isAdmin(): Boolean = isAdmin

    var userConfig: Config? = null
    var selfUser: User? = null

    /**
     * Prefers the user loaded in onCreate and falls back to reading the stored user, so it can
     * return a user even when none was loaded.
     */
    @JvmName("getSelfUserOrStored")
    fun getSelfUser(): User? = selfUser ?: SharedPreferenceManager.getUser()
    var rxDisposable = AppDisposable()

    var userNewCreationFlow = false

    /**
     * Resolved from the application instance on first access and reused afterwards.
     */
    val attributionLib: AttributionLib by lazy {
        ElsatorApplication.getInstance().attributionLib
    }

    /**
     * Loads config and user from shared preferences once per creation; the helpers below read
     * these cached copies rather than the stored ones.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userConfig = SharedPreferenceManager.getConfig()
        selfUser = SharedPreferenceManager.getUser()
        isAdmin = selfUser?.isAdmin ?: false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the newest entry from the shared event path but never the last remaining one: a
        // path of two entries shrinks to one, and a path of one stays as it is.
        if (CommonUtil.eventPath.isNotEmpty() && CommonUtil.eventPath.size > 1) {
            CommonUtil.eventPath.removeLast()
        }
    }

    /**
     * Does nothing unless the host is a MainActivity.
     */
    fun setTokenForFreshChat() {
        if (activity is MainActivity) {
            (activity as MainActivity).setTokenForFreshChat()
        }
    }

    /**
     * Reads the tags from the host on each access; the cast requires the host to be a
     * BaseActivity.
     */
    val freshChatBotTags: ConversationOptions
        get() = (activity as BaseActivity).getFreshChatBotTags()

    fun openPlayBillingOrPaymentScreen(
        plan: PremiumItemPlan? = null,
        series: Series? = null,
        screen: String? = null,
        sourceScreen: String? = null,
        sourceSection: String? = null,
        category: Category? = null,
        couponCodeRemovedByUser: Boolean = false
    ) {
        // All arguments go to the host unchanged; on a host that is not a BaseActivity the call is
        // dropped without notice.
        if (activity is BaseActivity) {
            (activity as BaseActivity).openPlayBillingOrPaymentScreen(
                plan,
                series,
                screen,
                sourceScreen,
                sourceSection,
                category,
                couponCodeRemovedByUser
            )
        }
    }

    fun createShareManager(
        any: Any,
        packageName: String,
        pageName: String? = null,
        source: String? = null,
        className: String? = null
    ) {
        // Same forwarding rule as the payment helper: only a BaseActivity host receives the share
        // request.
        if (activity is BaseActivity) {
            (activity as BaseActivity).createShareManager(
                any,
                packageName,
                pageName,
                source,
                className
            )
        }
    }

    fun addSeriesPlayerFragment(
        series: Series? = null,
        source: String? = null,
        medium: String? = null,
        campaign: String? = null,
        show: Show? = null,
        data: SeriesPlayerMetaData? = null
    ) {
        // Forwards to the host's V2 player method with every argument as given; other hosts ignore
        // the call.
        if (activity is MainActivity) {
            (activity as MainActivity).addSeriesPlayerFragmentV2(series, source, medium, campaign, show, data)
        }
    }

    /** The form the show and category screens call; the player reads no screen slug. */
    fun addSeriesPlayerFragment(
        series: Series? = null,
        sourceScreen: String?,
        sourceSection: String?,
        sourceScreenSlug: String? = null,
        show: Show? = null
    ) {
        // sourceScreen is passed on as source and sourceSection as medium.
        addSeriesPlayerFragment(series = series, source = sourceScreen, medium = sourceSection, show = show)
    }

    fun addPaywallFragment(
        series: Series? = null,
        sourceScreen: String? = null,
        sourceSection: String? = null,
        sourceScreenSlug: String? = null,
        show: Show? = null
    ) {
        // Only a MainActivity host can add the paywall; on any other host nothing is shown.
        if (activity is MainActivity) {
            (activity as MainActivity).addPaywallFragment(
                series,
                sourceScreen,
                sourceSection,
                sourceScreenSlug,
                show
            )
        }
    }

    /** A locked series opens its paywall and the tap is handled (true); an unlocked one is left to the caller. */
    fun openPayWall(series: Series, sourceScreen: String?, sourceSection: String?): Boolean {
        if (!series.isSeriesLocked) return false
        // sourceScreenSlug and show keep their null defaults here.
        addPaywallFragment(series, sourceScreen, sourceSection)
        return true
    }

    fun isSelfUser(userId: Int): Boolean {
        // Compares against the user loaded in onCreate, not the stored one, and caches the answer
        // in isSelf; with no user loaded the answer is false for any id.
        isSelf = selfUser != null && userId == selfUser!!.id
        return isSelf
    }

    fun popBackStack() {
        // Pops only while attached to a live, non-finishing activity; any exception thrown by the
        // pop is ignored.
        if (activity != null && !requireActivity().isFinishing && isAdded) {
            try {
                parentFragmentManager.popBackStack()
            } catch (ignored: Exception) {
            }
        }
    }

    fun baseAddFragment(fragment: Fragment, tag: String) {
        // Forwards to the MainActivity host; other hosts ignore the request.
        if (activity is MainActivity) {
            (activity as MainActivity).addFragment(fragment, tag)
        }
    }

    /**
     * Starts the camera only when some app can take the capture intent and a file was created;
     * each failure shows a toast instead. The non-null assertion requires the fragment to be
     * attached.
     */
    protected fun takePhotoFromCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(activity?.packageManager!!) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                // An IOException here ends the method after a toast, so no intent is sent.
                photoFile = CommonUtil.createImageFile(requireContext())
            } catch (ex: IOException) {
                // Error occurred while creating the File
                showToast("Error occurred while creating camera file", Toast.LENGTH_SHORT)
                return
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                // Wraps the file in a content URI under the app's FileProvider authority so the
                // camera app can write to it; getUriForFile throws if that authority is not a
                // configured provider.
                imageUri = FileProvider.getUriForFile(
                    requireContext(),
                    "com.elsator.android.provider",
                    photoFile
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                // With EXTRA_OUTPUT set, the camera writes the photo to imageUri, so the result
                // for request code 124 is read from there rather than from the returned data.
                startActivityForResult(takePictureIntent, 124)
            } else {
                showToast("Camera picture not available", Toast.LENGTH_SHORT)
            }
        } else {
            showToast("Camera picture not available", Toast.LENGTH_SHORT)
        }
    }

    /**
     * Tries the gallery pick first and falls back to a chooser when no app handles it. Both paths
     * use request code 123, so one result branch serves either.
     */
    fun choosePhotoFromGallery() {
        val galleryIntent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        galleryIntent.type = "image/*"
        try {
            startActivityForResult(galleryIntent, 123)
        } catch (ex: ActivityNotFoundException) {
            val newIntent = Intent(Intent.ACTION_GET_CONTENT)
            newIntent.type = "image/*"
            val title = "Select Image"
            val chooser = Intent.createChooser(newIntent, title)
            val intentArray = arrayOf(galleryIntent)
            // The chooser lists the pick intent as an extra first option next to the GET_CONTENT
            // handlers.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
            startActivityForResult(chooser, 123)
        }
    }

    /**
     * Shows two actions and passes the tapped label and its index to listener, index 0 for hide
     * and 1 for block. Only item decides the wording: a Reply gets the reply label and anything
     * else the comment label.
     */
    fun showBlockItems(item: Any, position: Int, viewType: Int, userId: User? = null, listener: (item: String, position: Int) -> Unit) {
        var items = arrayListOf(
            getString(R.string.hide_this_comment),
            getString(R.string.block_user_to_comment)
        )
        if (item is Reply) {
            items = arrayListOf(
                getString(R.string.hide_this_reply),
                getString(R.string.block_user_to_comment)
            )
        }

        val floatingBottomDialogItems = items.map { FloatingBottomDialogItem(it) }

        // Replaces any earlier sheet held in floatingBottomSheetDialog; each tap is handed to
        // listener as a String.
        floatingBottomSheetDialog = FloatingBottomSheetDialog(
            R.layout.bs_dialog_media,
            ArrayList(floatingBottomDialogItems),
            layoutInflater,
            requireContext()
        ) { item, position ->
            listener(item as String, position)
        }

        floatingBottomSheetDialog?.show()
    }

    /**
     * Shows an alert with an OK button. Done opens this app's system settings page so the user can
     * grant the permission there; both buttons dismiss the sheet.
     */
    fun showPermissionRequiredDialog(title: String) {
        CustomBottomSheetDialog(
            R.layout.bs_dialog_alert,
            title,
            "",
            true,
            layoutInflater,
            requireActivity(),
            true,
            false,
            getString(android.R.string.ok),
            "",
            object : CustomBottomSheetDialog.Listener {
                override fun onCancel(view: CustomBottomSheetDialog) {
                    view.dismiss()
                }

                override fun onDone(view: CustomBottomSheetDialog) {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // The package scheme with the host's package name makes the details screen
                    // open for this app.
                    val uri = Uri.fromParts("package", activity?.packageName, null)
                    intent.data = uri
                    startActivity(intent)
                    view.dismiss()
                }
            }
        ).show()
    }

    /**
     * Position 0 is the gallery and 1 the camera, matching the list order. listener runs after the
     * picker or camera has been started, and for the camera only once permission is granted, so a
     * refused permission never reaches listener.
     */
    fun showPictureChooser(listener: (item: String, position: Int) -> Unit) {
        floatingBottomSheetDialog = FloatingBottomSheetDialog(
            R.layout.bs_dialog_media,
            arrayListOf(
                FloatingBottomDialogItem(getString(R.string.gallery)),
                FloatingBottomDialogItem(getString(R.string.camera))
            ), layoutInflater,
            requireContext()
        ) { item, position ->
            when (position) {
                0 -> {
                    choosePhotoFromGallery()
                    listener(item.toString(), position)
                }
                1 -> {
                    DexterUtil.with(requireActivity(), Manifest.permission.CAMERA)
                        .setListener(object : DexterUtil.DexterUtilListener {
                            override fun permissionDenied(token: PermissionToken?) {
                                // A denial is acted on only when a token is passed and the
                                // activity is still alive; then the settings dialog is offered.
                                if (token != null) {
                                    if (activity != null && !requireActivity().isFinishing) {
                                        val title = getString(R.string.photo_permission_message)
                                        showPermissionRequiredDialog(title)
                                    }
                                }
                            }

                            override fun permissionGranted() {
                                // The check keeps the camera from starting after the activity is
                                // gone or finishing.
                                if (activity != null && !requireActivity().isFinishing) {
                                    takePhotoFromCamera()
                                    listener(item.toString(), position)
                                }
                            }
                        })
                        .check()
                }
            }
        }
        floatingBottomSheetDialog?.show()
    }

    fun showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
        // Shows nothing when the fragment is not added or its activity is finishing.
        if (isAdded && (activity == null || !requireActivity().isFinishing)) {
            Toast.makeText(activity, message, duration).show()
        }
    }

    /**
     * False when the fragment has no activity.
     */
    val isInPictureInPictureMode: Boolean
        get() = activity?.isInPictureInPictureMode ?: false

    /** The call form some fragments use. */
    @JvmName("isInPictureInPictureModeNow")
    fun isInPictureInPictureMode(): Boolean = isInPictureInPictureMode

    /**
     * Builds a plain-text report and sends it through the channel named by the remote-config URI.
     * Its path is read as feedback/type/value: segment 1 picks the channel and segment 2 its
     * target, both lowercased. For example, a path of feedback, sms, x gives type sms and value x.
     * An unknown type, or a path with no feedback segment, sends nothing.
     */
    fun launchSendFeedbackIntent(description: String?) {
        val feedbackUri = FirebaseRemoteConfigManager.getString("feedback_uri")
        val feedbackToEmail = FirebaseRemoteConfigManager.getString("feedback_email_id")
        val uri = Uri.parse(feedbackUri)
        val segments = uri.pathSegments
        var content = "Feedback - \n \n"
        content += "App Version - ${BuildConfig.VERSION_NAME}" + "\n"
        content += "Version Code - ${BuildConfig.VERSION_CODE}" + "\n"
        content += "Device OS - ${Build.VERSION.RELEASE}" + "\n"
        content += "SDK version - ${Build.VERSION.SDK_INT}" + "\n"
        content += "Device - ${Build.MANUFACTURER} ${Build.MODEL}"
        // User id and phone are added only when a loaded user has an id.
        if (selfUser?.id != null) {
            content += "\n" + "User Id - ${selfUser?.id}"
            content += "\n" + "User Mobile - ${selfUser?.phone}"
        }

        // An empty description adds nothing to the report.
        if (!CommonUtil.textIsEmpty(description)) {
            content += "\n \n$description"

        }
        content += "\n \n"

        if (segments != null && segments.isNotEmpty() && segments.contains("feedback")) {
            val type = segments[1].toString().lowercase(Locale.ROOT)
            val value = segments[2].toString().lowercase(Locale.ROOT)
            when (type) {
                "email" -> {
                    val intent = Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.parse("mailto:") // only email apps should handle this
                        putExtra(Intent.EXTRA_EMAIL, arrayOf(value))
                        putExtra(Intent.EXTRA_SUBJECT, "Feedback - Learnhub")
                        putExtra(Intent.EXTRA_TEXT, "Feedback - \n")
                        putExtra(Intent.EXTRA_TEXT, content)
                    }
                    // Started only when some app resolves the intent; the cast requires the host
                    // context to be a MainActivity.
                    if (intent.resolveActivity((context as MainActivity).packageManager) != null) {
                        startActivity(intent)
                    }
                }
                "whatsapp" -> {
                    if (CommonUtil.textIsNotEmpty(value)) {
                        // value may list several numbers separated by commas, and one is picked at
                        // random with equal chance. For example, 'a,b,,c' gives three choices
                        // through nextInt(0, 3).
                        val stringToWords = stringToWords(value)
                        val randomWhatsAppNumber = stringToWords[Random.nextInt(0, stringToWords.size)]
                        // Without WhatsApp installed, the report goes by email to the
                        // remote-config address instead of the listed numbers.
                        if (CommonUtil.isAppInstalled(requireContext(), "com.whatsapp")) {
                            val intent = Intent(Intent.ACTION_VIEW).apply {
                                // The report is URI-encoded so its line breaks and spaces survive
                                // in the query.
                                data = Uri.parse("http://api.whatsapp.com/send?phone=$randomWhatsAppNumber&text=${Uri.encode(content)}")
                            }
                            startActivity(intent)
                        } else {
                            val intent = Intent(Intent.ACTION_SENDTO).apply {
                                data = Uri.parse("mailto:") // only email apps should handle this
                                putExtra(Intent.EXTRA_EMAIL, arrayOf(feedbackToEmail))
                                putExtra(Intent.EXTRA_SUBJECT, "Feedback - Learnhub")
                                putExtra(Intent.EXTRA_TEXT, "Feedback - \n")
                                putExtra(Intent.EXTRA_TEXT, content)
                            }
                            if (intent.resolveActivity((context as MainActivity).packageManager) != null) {
                                startActivity(intent)
                            }
                        }
                    }
                }
                "phone" -> {
                    // ACTION_DIAL only fills in the dialer and places no call; a failure to start
                    // shows a toast instead of crashing.
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$value"))
                    try {
                        startActivity(intent)
                    } catch (e: SecurityException) {
                        showToast(e.message ?: "Intent not available", Toast.LENGTH_SHORT)
                    } catch (e: ActivityNotFoundException) {
                        showToast("Intent not available", Toast.LENGTH_SHORT)
                    }
                }
                "sms" -> {
                    // smsto targets SMS apps, and the sms_body extra prefills the message with the
                    // report.
                    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$value")).apply {
                        putExtra("sms_body", content)
                    }
                    try {
                        startActivity(intent)
                    } catch (e: SecurityException) {
                        showToast(e.message ?: "Intent not available", Toast.LENGTH_SHORT)
                    } catch (e: ActivityNotFoundException) {
                        showToast("Intent not available", Toast.LENGTH_SHORT)
                    }
                }
            }
        }
    }

    /**
     * Trims the whole string, not each piece, then splits on commas and drops empty pieces. For
     * example, ' a,,b ' gives a and b, while 'a, b' keeps the space in ' b'.
     */
    private fun stringToWords(s: String) = s.trim().split(',').filter { it.isNotEmpty() }

}
