/*
 * Opens the camera screen through an ActivityResultLauncher once CAMERA is granted, plus
 * RECORD_AUDIO for video modes. Otherwise it runs a permission round trip. When something is
 * missing, launchCamera calls requestPermissions, which shows a PermissionUtils dialog under
 * request code 2 (camera), 3 (camera and audio) or 4 (audio), and launchCamera also stores its
 * arguments in the fields. onPermissionResult replays those fields into launchCamera after a full
 * grant, or reports denial through Interaction. The companion holds two stateless helpers for
 * document picking: one launches the picker, the other reads its result URIs.
 */
package app.chat.ui2

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.analytics3.Analytics
import app.zalvozo.ChatSdkInit
import com.elsator.android.R
import com.zomato.android.zmediakit.photos.photos.view.CameraActivity
import app.alert.data.IconData
import app.ui.label.LabelSpec
import app.ui.label.RichTextData
import media.MediaChooseType
import app.chatsdk.permissions.PermissionUtils
import app.resources.AppGlobals
import symelix.TextData
import app.theme.AppHelper

class MediaPicker(@JvmField val interaction: Interaction) {

    companion object {

        /**
         * Returns the picked URIs as strings: clip data items first in their order, then the
         * single data URI unless it is already listed. For clip [a, b] plus data a the result is
         * [a, b]; duplicates inside clip data are kept. A null intent gives an empty list.
         */
        fun getSelectedUris(data: Intent?): ArrayList<String> {

            val uris = ArrayList<String>()
            data?.clipData?.also { clipData ->
                for (i in 0 until clipData.itemCount) {
                    uris.add(clipData.getItemAt(i).uri.toString())
                }
            }

            data?.data?.also { uri ->
                if (!uris.contains(uri.toString())) {
                    uris.add(uri.toString())
                }
            }

            // An empty result logs the intent's action, data, clip data and each extras key=value
            // pair, so a selection that returned nothing can be diagnosed.
            if (uris.isEmpty()) {
                val s = "action: ${data?.action} "+
                        "data: ${data?.dataString} clip: ${data?.clipData} " +
                        "extras: ${
                            StringBuilder().apply {
                                data?.extras?.keySet()?.forEach {
                                    append(it)
                                    append("=")

                                    append(data?.extras?.get(it))
                                    append(" ")
                                }
                            }
                        }"
                Analytics.logEventDetails("IMAGE_SELECTION_DATA", description = s)
            }
            return uris
        }

        /**
         * Asks for openable documents of any type, narrowed by the MIME list in EXTRA_MIME_TYPES,
         * with multiple selection allowed. Results come back through filePickerLauncher and can be
         * read with getSelectedUris.
         */
        fun launchFilePicker(
            filePickerLauncher: ActivityResultLauncher<Intent>,
            allowedFileTypes: List<String>,
        ) {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "*/*"
                putExtra(Intent.EXTRA_MIME_TYPES, allowedFileTypes.toTypedArray())
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }

            // A failing launch, for example when no activity handles the intent, is logged and not
            // rethrown, so the caller simply gets no result.
            try {
                filePickerLauncher.launch(intent)
            } catch (e: Exception) {
                Analytics.logException(e)
            }
        }
    }

    /**
     * Called from onPermissionResult when a handled request code comes back without every
     * requested permission granted.
     */
    interface Interaction {
        fun onPermissionsDenied()
    }

    /**
     * These start from ChatConfig and are overwritten only when launchCamera takes the
     * permission-request path. onPermissionResult replays them into launchCamera, so they must
     * describe the pending request.
     */
    var limit = ChatConfig.maxUploadCount; private set
    /**
     * Starts equal to limit.
     */
    var maxImages = limit; private set
    var mediaType:MediaChooseType = MediaChooseType.PHOTOS; private set

    var maxRecordingMillis = ChatConfig.callTimeoutMs; private set
    var minRecordingMillis = ChatConfig.pollIntervalMs; private set

    /**
     * Starts the camera directly when CAMERA is granted and audio is either granted or not needed,
     * returning before the fields are updated. Otherwise it issues exactly one permission request
     * and stores the arguments for the retry in onPermissionResult.
     */
    fun launchCamera(
        activity: FragmentActivity,
        cameraLauncher: ActivityResultLauncher<Intent>,
        maxImages: Int,
        limit: Int,
        chatMediaChooseType: MediaChooseType,
        maxRecordingMillis: Long,
        minRecordingMillis: Long,
    ) {

        // Audio is needed only for VIDEOS and VIDEOS_AND_PHOTOS. If appContext is null this grant
        // check yields false, so audio counts as missing; the camera check below also counts as
        // missing in that case.
        val needRecordAudioPermission = (
            chatMediaChooseType == MediaChooseType.VIDEOS ||
            chatMediaChooseType == MediaChooseType.VIDEOS_AND_PHOTOS)
            &&
            !(ChatSdkInit.appContext?.let {
                ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.RECORD_AUDIO,
                ) == PackageManager.PERMISSION_GRANTED} ?: false)

        val isCameraGranted = ChatSdkInit.appContext?.let {
            ContextCompat.checkSelfPermission(
                it,
                Manifest.permission.CAMERA,
            ) == PackageManager.PERMISSION_GRANTED} == true

        // All needed permissions are granted: open the camera directly
        if (isCameraGranted && !needRecordAudioPermission) {
            ChatSdkInit.appContext?.also {
                // VIDEOS_AND_PHOTOS and any other value not listed map to the combined media type.
                val mediaType =
                when (chatMediaChooseType) {
                    MediaChooseType.PHOTOS -> "media_type_image"
                    MediaChooseType.VIDEOS -> "media_type_video"
                    else -> "media_type_image_and_video"
                }

                Intent(it, CameraActivity::class.java).also { intent ->
                    intent.putExtra("limit", limit)
                    intent.putExtra("max_number_images", maxImages)
                    intent.putExtra("should_copy_to_gallery", false)
                    intent.putExtra("primaryColor",AppHelper.getThemeColor(activity))
                    intent.putExtra("media_type", mediaType)

                    // Durations are cut to whole seconds: 59999 ms becomes 59, and anything under
                    // 1000 ms becomes 0.
                    intent.putExtra(
                        "max_recording_seconds",
                        (maxRecordingMillis / 1000.0).toInt(),
                    )

                    intent.putExtra(
                        "min_recording_seconds",
                        (minRecordingMillis / 1000.0).toInt(),
                    )

                    // Video camera mode is on only for VIDEOS_AND_PHOTOS; a pure VIDEOS request
                    // passes false here.
                    intent.putExtra(
                        "camera_mode_video",
                        chatMediaChooseType == MediaChooseType.VIDEOS_AND_PHOTOS,
                    )
                    cameraLauncher.launch(intent)
                }
            }
            return
        }

        // Combines the rationale state with the flag stored under the permission name in
        // GENERIC_PREFERENCES. It is true only when no rationale is due and the flag is set.
        val isPermanentlyDeniedCamera = !ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            Manifest.permission.CAMERA,
        ) && (activity.getSharedPreferences(
            "GENERIC_PREFERENCES",
            Context.MODE_PRIVATE,
        )?.getBoolean(
            Manifest.permission.CAMERA,
            false
        ) ?: false)

        // Same test for RECORD_AUDIO; its result is used only when the camera is already granted
        // and audio is needed.
        val isPermanentlyDeniedAudio = !ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            Manifest.permission.RECORD_AUDIO,
        ) && (activity.getSharedPreferences(
            "GENERIC_PREFERENCES",
            Context.MODE_PRIVATE,
        )?.getBoolean(
            Manifest.permission.RECORD_AUDIO,
            false
        ) ?: false)

        if (!isCameraGranted) {
            // When the camera is permanently denied, only CAMERA is requested, with the settings
            // flag, even in a video mode. If launchCamera runs again after the camera is granted,
            // audio is then asked for under code 4.
            if (isPermanentlyDeniedCamera) {
                requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.CAMERA),
                    2,
                    true,
                )
            } else {
                // Camera and audio together use code 3, with the array in CAMERA, RECORD_AUDIO
                // order, which requestPermissions matches exactly; camera alone uses code 2.
                requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.CAMERA).let {
                    if (needRecordAudioPermission) {
                        it + Manifest.permission.RECORD_AUDIO
                    } else {
                        it
                    }
                },
                    if (needRecordAudioPermission)
                        3 else 2,
                    false,
                )
            }
        } else if (needRecordAudioPermission) {
            // Both branches request RECORD_AUDIO under code 4; only the last flag differs, and it
            // picks the denied wording and the settings action.
            if (isPermanentlyDeniedAudio) {
                requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.RECORD_AUDIO),
                    4,
                    true,
                )
            } else {
                requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.RECORD_AUDIO),
                    4,
                    false,
                )
            }
        }

        // Stored only on the request path, so that onPermissionResult can retry with the same
        // settings.
        this.limit = limit
        this.maxImages = maxImages
        this.mediaType = chatMediaChooseType
        this.maxRecordingMillis = maxRecordingMillis
        this.minRecordingMillis = minRecordingMillis
    }

    /**
     * Handles codes 2, 3 and 4 and ignores any other. A full grant reruns launchCamera with the
     * stored fields; that call checks again and may issue a follow-up request. Any other result,
     * including an empty grantResults, marks the denied permissions, logs, and calls
     * onPermissionsDenied.
     */
    fun onPermissionResult(
        activity: FragmentActivity,
        cameraLauncher: ActivityResultLauncher<Intent>,

        requestCode: Int,
        grantResults: IntArray,
    ) {

        if (requestCode == 2) {
            // Check if permission was granted
            if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchCamera(activity, cameraLauncher, maxImages, limit, mediaType, maxRecordingMillis, minRecordingMillis)
            } else {   // Permission was denied
                PermissionUtils.markPermissionRequested(
                    activity,
                    Manifest.permission.CAMERA,
                )

                Analytics.logEventDetails("CAMERA_PERMISSION_DENIED")
                interaction.onPermissionsDenied()
            }
        } else if (requestCode == 4) {
            if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchCamera(activity, cameraLauncher, maxImages, limit, mediaType, maxRecordingMillis, minRecordingMillis)
            } else {   // Permission was denied
                PermissionUtils.markPermissionRequested(
                    activity,
                    Manifest.permission.RECORD_AUDIO,
                )

                Analytics.logEventDetails("AUDIO_PERMISSION_DENIED")
                interaction.onPermissionsDenied()
            }
        } else if (requestCode == 3) {
            // Code 3 needs both results granted. For VIDEOS with nothing granted beforehand,
            // results [GRANTED, DENIED] mark only RECORD_AUDIO, and the denial callback still
            // fires.
            if (
                grantResults.size == 2 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED
            ) {
                launchCamera(activity, cameraLauncher, maxImages, limit, mediaType, maxRecordingMillis, minRecordingMillis)
            } else {   // Permission was denied
                // Results are matched by position to the CAMERA, RECORD_AUDIO order used when code
                // 3 was requested; a missing entry marks nothing.
                grantResults.getOrNull(0)?.also {
                    if (it == PackageManager.PERMISSION_DENIED)
                    PermissionUtils.markPermissionRequested(
                        activity,
                        Manifest.permission.CAMERA,
                    )
                }

                grantResults.getOrNull(1)?.also {
                    if (it == PackageManager.PERMISSION_DENIED)
                        PermissionUtils.markPermissionRequested(
                            activity,
                            Manifest.permission.RECORD_AUDIO,
                        )
                }

                Analytics.logEventDetails("CAMERA_AUDIO_PERMISSION_DENIED")
                interaction.onPermissionsDenied()
            }
        }
    }

    /**
     * Does nothing while the activity is finishing or destroyed. Otherwise it picks dialog content
     * by an exact, order-sensitive match of the permissions array and shows it with
     * isSettingsAction taken from isPermanentlyDenied. A PermissionResultHandler built from this
     * picker, the activity, the array and requestCode receives the dialog's outcome.
     */
    fun requestPermissions(
        activity: FragmentActivity,
        permissions: Array<String>,
        requestCode: Int,
        isPermanentlyDenied: Boolean,
    ) {
        (if (!activity.isFinishing && !activity.isDestroyed) {
            activity
        } else {
            null
        })?.also {

            // READ_EXTERNAL_STORAGE alone uses the media messages. Arrays that match none of the
            // four cases pass null dialog data.
            val data:  PermissionUtils.PermissionDialogData? = if (permissions.contentEquals(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))) {
                PermissionUtils.PermissionDialogData(
                    icon = IconData("E9B4"),
                    permissionMessage = LabelSpec.fromSource(
                        14,
                        RichTextData(
                            if (isPermanentlyDenied)
                                ChatConfig.mediaDeniedPermanentMessage else
                                ChatConfig.mediaDeniedMessage,
                            ThemeResolver.getCardColor(),
                        ),
                        colorRes = R.color.sushi_grey_900,
                    ),
                    primaryButton = TextData().apply {
                        // The permanent-denial flag switches both the message and the primary
                        // button text.
                        text = if (isPermanentlyDenied)
                            activity.resources.getString(R.string.chat_sdk_permission_dialog_primary_button_is_denied) else
                            activity.resources.getString(R.string.chat_sdk_permission_dialog_primary_button)
                        color = AppHelper.chatSdkTheme
                    },
                    secondaryButton = TextData().apply {
                        text = activity.resources.getString(R.string.chat_sdk_permission_dialog_secondary_button)
                        color = AppHelper.chatSdkTheme
                    },
                    secondaryIcon = null,
                )
            } else if (permissions.contentEquals(
                    arrayOf(Manifest.permission.CAMERA))) {
                PermissionUtils.PermissionDialogData(
                    icon = IconData("E94D"),
                    permissionMessage = LabelSpec.fromSource(
                        14,
                        RichTextData(
                            if (isPermanentlyDenied)
                            ChatConfig.cameraDeniedPermanentMessage else
                            ChatConfig.cameraDeniedMessage,
                            ThemeResolver.getCardColor(),
                        ),
                        colorRes = R.color.sushi_grey_900,
                    ),
                    primaryButton = TextData().apply {
                        text = if (isPermanentlyDenied)
                            activity.resources.getString(R.string.chat_sdk_permission_dialog_primary_button_is_denied) else
                            activity.resources.getString(R.string.chat_sdk_permission_dialog_primary_button)
                        color = AppHelper.chatSdkTheme
                    },
                    secondaryButton = TextData().apply {
                        text = activity.resources.getString(R.string.chat_sdk_permission_dialog_secondary_button)
                        color = AppHelper.chatSdkTheme
                    },
                    secondaryIcon = null,
                )
            } else if (
                permissions.contentEquals(
                    arrayOf(Manifest.permission.RECORD_AUDIO)
                )
            ) {
                // Audio-only content comes from PermissionDialogs, using the same denial flag.
                PermissionDialogs.buildPermissionDialog(isPermanentlyDenied)
            } else if (
                permissions.contentEquals(
                    arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                )
            ) {
                // The combined case ignores isPermanentlyDenied: its message and buttons are
                // fixed, its strings come from AppGlobals rather than the activity, and it alone
                // sets a secondary icon.
                PermissionUtils.PermissionDialogData(
                    icon = IconData("E94D"),
                    permissionMessage = LabelSpec.fromSource(
                        14,
                        RichTextData(
                            ChatConfig.cameraAudioDeniedMessage,
                            ThemeResolver.getCardColor(),
                        ),
                        colorRes = R.color.sushi_grey_900,
                    ),
                    secondaryButton = TextData().apply {
                        text = AppGlobals.getStringRes(R.string.chat_sdk_permission_dialog_secondary_button)
                        color = AppHelper.chatSdkTheme
                    },
                    primaryButton = TextData().apply {
                        text = AppGlobals.getStringRes(R.string.chat_sdk_permission_dialog_primary_button)
                        color = AppHelper.chatSdkTheme
                    },
                    secondaryIcon = IconData("E967"),
                )
            } else {
                null
            }

            // it and activity are the same object here; both are handed to the handler.
            PermissionUtils.showPermissionDialog(
                context = it,
                dialogData = data,
                isSettingsAction = isPermanentlyDenied,
                interaction = PermissionResultHandler(
                    activity, this, it, permissions, requestCode,
                ),
            )
        }
    }
}
