/*
 * Turns attachment actions into picker launches, and picker results back into lists for the
 * AttachmentCallback. onAttachmentClicked checks the remaining upload slots, then either shows a
 * limit toast or opens the camera, gallery, file picker or audio sheet. The caller passes the
 * resulting ActivityResult to onPictureResult, onGalleryResult or onMediaResult. Each of these
 * calls onAttachmentsSelected on RESULT_OK and onCancel otherwise. Config is fetched from the
 * callback on every call, with AppConfig defaults for missing values.
 */
package app.chat.ui2

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.analytics3.Analytics
import app.chat.model3.AttachmentActionContent
import app.chat.model3.ChatInputAttachmentData
import app.zalvozo.ChatSdkInit
import app.chat.ui3.ChatUiUtils
import app.network.model.filterAttachmentsBySize
import symelix.TextData
import app.theme.AppHelper
import app.ui.label.RichTextData
import com.elsator.android.R
import com.zomato.chatsdk.activities.AudioBottomSheetFragment

/**
 * The callback supplies the per-form config and receives every outcome; this class keeps no
 * selection state of its own.
 */
class AttachmentResultHandler(val interaction: AttachmentCallback) {

    val attachmentHelper = MediaPicker(NoOpPermissionCallback())

    interface AttachmentCallback {
        // May return null; every reader then falls back to AppConfig defaults, except slot
        // counting, which treats a null config as zero free slots.
        fun getConfig(): ChatInputAttachmentData?
        fun onCancel()
        fun onAttachmentsSelected(uris: List<*>)
    }

    // ── Picture result ────────────────────────────────────────────────────────

    fun onPictureResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing extra or a missing data Intent becomes an empty list rather than a cancel.
            val imagePaths = result.data?.getStringArrayListExtra("image_paths") ?: arrayListOf()
            if (imagePaths.isEmpty()) {
                Analytics.logEventWithParams("PICTURE_NOT_TAKEN")
            }
            // Logged and forwarded even when the list is empty, so the callback can receive zero
            // paths on RESULT_OK.
            Analytics.logEventWithParams("FORM_ATTACHMENT_FILES_SELECTED", var1 = imagePaths.size.toString())
            interaction.onAttachmentsSelected(imagePaths)
        } else {
            interaction.onCancel()
        }
    }

    // ── Selected URIs result ──────────────────────────────────────────────────

    fun onGalleryResult(activity: FragmentActivity, result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val selectedMedia = MediaPicker.getSelectedUris(result.data)
            // An empty selection on RESULT_OK does nothing: no callback, no cancel and no log.
            if (selectedMedia.isNotEmpty()) {
                val config = interaction.getConfig()
                val minDuration = config?.videoConfig?.minDuration ?: AppConfig.DEFAULT_MIN_DURATION
                val maxDuration = config?.videoConfig?.maxDuration ?: AppConfig.DEFAULT_MAX_DURATION
                val maxFileSize = config?.fileConfig?.maxFileSizeBytes ?: AppConfig.DEFAULT_MAX_FILE_SIZE_BYTES
                // Filtering runs before the slot check, so only URIs that survive the duration and
                // size limits count against the remaining slots.
                val filteredUris = activity.filterAttachmentsBySize(
                    ArrayList<String?>(selectedMedia), minDuration, maxDuration, maxFileSize
                )
                val maxUploadCount = config?.maxUploadCount ?: AppConfig.DEFAULT_MAX_UPLOAD_COUNT
                // A null config gives zero slots, so every filtered URI is dropped below.
                val remainingSlots = config?.remainingSlots(maxUploadCount) ?: 0
                // The toast only warns; the selection is still trimmed and delivered below rather
                // than rejected.
                if (filteredUris.size > remainingSlots) {
                    val text = config?.maxUploadCountBreachedText
                    val message = if (text != null) {
                        // The configured text must carry one format specifier for the count, e.g.
                        // "Max %d files" with 5 gives "Max 5 files".
                        String.format(text, maxUploadCount)
                    } else {
                        (AppContextHolder.contextRef?.get() ?: ChatSdkInit.appContext)
                            ?.resources?.getString(R.string.limit_exceeded, maxUploadCount).orEmpty()
                    }
                    ChatUiUtils.showToast(activity, message)
                }
                // Keeps the first remainingSlots URIs in order; e.g. 5 filtered with 3 slots left
                // delivers the first 3 after the toast, while 2 with 3 slots delivers both.
                val finalUris = filteredUris.take(remainingSlots)
                Analytics.logEventWithParams("FORM_ATTACHMENT_FILES_SELECTED", var1 = finalUris.size.toString())
                interaction.onAttachmentsSelected(finalUris)
            }
        } else {
            interaction.onCancel()
        }
    }

    // ── Attachment click ──────────────────────────────────────────────────────

    fun onAttachmentClicked(
        activity: FragmentActivity,
        attachmentData: AttachmentActionContent,
        selectMediaLauncher: ActivityResultLauncher<*>,
        filePickerLauncher: ActivityResultLauncher<*>,
        cameraLauncher: ActivityResultLauncher<*>,
        fragmentManager: FragmentManager
    ) {
        // Logged before the slot check, so clicks that end in the limit toast are counted too.
        Analytics.logEventWithParams("FORM_ATTACHMENT_CLICKED", var1 = attachmentData.uploadMethod)

        val config = interaction.getConfig()
        val maxUploadCount = config?.maxUploadCount ?: AppConfig.DEFAULT_MAX_UPLOAD_COUNT
        val remainingAttachments = config?.remainingSlots(maxUploadCount) ?: 0

        // Also hit when getConfig returns null, because remainingAttachments then defaults to 0;
        // no picker opens in that case.
        if (remainingAttachments == 0) {
            val text = config?.maxUploadCountBreachedText
            val message = if (text != null) {
                String.format(text, maxUploadCount)
            } else {
                (AppContextHolder.contextRef?.get() ?: ChatSdkInit.appContext)
                    ?.resources?.getString(R.string.limit_exceeded, maxUploadCount).orEmpty()
            }
            ChatUiUtils.showToast(activity, message)
            return
        }

        when (attachmentData.uploadMethod) {
            "camera" -> {
                val mediaType = getMediaType(attachmentData.allowedMediaTypes)
                val minDuration = config?.videoConfig?.minDuration ?: AppConfig.DEFAULT_MIN_DURATION
                val maxDuration = config?.videoConfig?.maxDuration ?: AppConfig.DEFAULT_MAX_DURATION
                // The launcher arguments are cast to ActivityResultLauncher<Intent>, so callers
                // must pass launchers registered with an Intent input.
                attachmentHelper.launchCamera(
                    activity, cameraLauncher as ActivityResultLauncher<Intent>, maxUploadCount, remainingAttachments, mediaType, maxDuration, minDuration
                )
            }
            "gallery" -> {
                val mediaType = getMediaType(attachmentData.allowedMediaTypes)
                val minDuration = config?.videoConfig?.minDuration ?: AppConfig.DEFAULT_MIN_DURATION
                val maxDuration = config?.videoConfig?.maxDuration ?: AppConfig.DEFAULT_MAX_DURATION
                MediaPickerLauncher.launchMediaPicker(
                    attachmentHelper, selectMediaLauncher as ActivityResultLauncher<Intent>,
                    0, remainingAttachments, null, mediaType, maxDuration, minDuration, false, context = activity
                )
            }
            "file" -> {
                // The file picker is restricted to the action's allowed MIME types, defaulting to
                // images only when none are given.
                val allowedMediaTypes = attachmentData.allowedMediaTypes ?: listOf("image/*")
                MediaPicker.launchFilePicker(filePickerLauncher as ActivityResultLauncher<Intent>, allowedMediaTypes)
            }
            "mic" -> {
                // Form-level bottom sheet data wins; when it is null, the global AppConfig data is
                // used for the whole sheet.
                val audioConfig = config?.audioConfig?.bottomSheetData ?: AppConfig.audioConfig.bottomSheetData
                // The sheet is only shown on a live activity; on a finishing or destroyed one the
                // click does nothing further.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val context = AppContextHolder.contextRef?.get() ?: ChatSdkInit.appContext
                    // Each field falls back on its own: form data, then AppConfig data, then a
                    // string resource, so a partial form config still gets the missing texts.
                    AudioBottomSheetFragment.newInstance(
                        AudioBottomSheetFragment.FragmentData(
                            titleData = audioConfig?.audioAttachmentTitle
                                ?: AppConfig.audioConfig.bottomSheetData?.audioAttachmentTitle
                                ?: RichTextData(context?.resources?.getString(R.string.chat_sdk_audio_fragment_title).orEmpty()),
                            subtitleData = audioConfig?.audioAttachmentSubtitle1
                                ?: AppConfig.audioConfig.bottomSheetData?.audioAttachmentSubtitle1
                                ?: RichTextData(context?.resources?.getString(R.string.chat_sdk_audio_fragment_subtitle).orEmpty()),
                            exampleTextData = audioConfig?.audioAttachmentSubtitle2
                                ?: AppConfig.audioConfig.bottomSheetData?.audioAttachmentSubtitle2
                                ?: RichTextData(context?.resources?.getString(R.string.chat_sdk_audio_fragment_example).orEmpty()),
                            shouldEnableOneTapRecord = AppConfig.audioConfig.shouldEnableOneTapRecord ?: false,
                            buttonData = audioConfig?.audioAttachmentSubmitButton
                                ?: AppConfig.audioConfig.bottomSheetData?.audioAttachmentSubmitButton
                                ?: TextData().apply {
                                    text = context?.resources?.getString(R.string.chat_sdk_audio_fragment_button).orEmpty()
                                    // Each of type, size and bgColor keeps any value TextData
                                    // already holds and only otherwise takes the default.
                                    type = this.type ?: "solid"
                                    size = this.size ?: "large"
                                    bgColor = this.bgColor ?: AppHelper.chatSdkTheme
                                },
                            recordContainerColorConfig = null
                        ), "", null, null
                    ).show(fragmentManager, "AudioInputBottomSheetFragment")
                }
            }
        }
    }

    // ── Selected media result ─────────────────────────────────────────────────

    fun onMediaResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val selectedMedia =
                result.data?.getStringArrayListExtra("selected_media_string_list")
                    ?: arrayListOf()
            // Empty selections are logged but, as with pictures, still forwarded to
            // onAttachmentsSelected.
            if (selectedMedia.isEmpty()) {
                Analytics.logEventWithParams("PICTURE_NOT_SELECTED")
            }
            Analytics.logEventWithParams("FORM_ATTACHMENT_FILES_SELECTED", var1 = selectedMedia.size.toString())
            interaction.onAttachmentsSelected(selectedMedia)
        } else {
            interaction.onCancel()
        }
    }
}
