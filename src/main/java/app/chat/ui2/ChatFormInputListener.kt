/*
 * Routes events from a dynamic chat form view to the owning ChatFormFragment and its view model's
 * form controller. An input change stores the input id on the fragment, and for attachment actions
 * it passes the fragment's media, document and camera launchers to the fragment's callbacks.
 * Focus, clear, submit, retry and cancel events forward the input id to the form controller. A tap
 * on local media opens an image activity, adds a video preview dialog, or opens the file. The
 * image and attachment paths first check that the fragment is added and its activity is not
 * finishing or destroyed, and return quietly otherwise.
 */
package app.chat.ui2

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import app.analytics3.Analytics
import app.model.base.BaseModel
import app.chat.model5.LocalMediaItemData
import app.chat.model5.MediaData
import app.chat.model5.MediaType
import com.elsator.android.R
import com.zomato.chatsdk.activities.ExpandedImageActivity
import com.zomato.chatsdk.chatuikit.snippets.ChatDynamicFormView
import app.network.model.showDateRangePicker
import app.network.model.openFile
import app.chat.model3.AttachmentActionContent
import app.chat.model3.BaseChatInputField
import app.chat.model3.ChatBaseAction
import app.chat.model3.ChatInputDateRangePickerData

/**
 * Holds no state of its own; every call reads the fragment's current activity, launchers and view
 * model when it runs.
 */
class ChatFormInputListener(private val fragment: ChatFormFragment) : ChatDynamicFormView.FormInteraction {
    override fun onFormAction(action: BaseModel) {
        // No-op
    }

    override fun onInputChanged(
        action: Any?,
        inputId: String,
    ) {
        // The id is stored before the cast, so it is recorded even when the action is not a
        // ChatBaseAction.
        fragment.entityId = inputId
        val baseAction = action as? ChatBaseAction
        // The event is still logged for a non-ChatBaseAction action, with a null value.
        Analytics.trackEvent("PERFORM_ACTIONS_RECEIVED", value = baseAction?.type)
        // An exception thrown by the attachment callback is logged and swallowed, so the form
        // keeps working.
        try {
            when (val content = baseAction?.content) {
                is AttachmentActionContent -> {
                    // The activity and child fragment manager are only valid while the fragment is
                    // added and its activity is alive.
                    if (!fragment.isAdded) return
                    val safeActivity = fragment.activity ?: return
                    if (safeActivity.isFinishing || safeActivity.isDestroyed) return
                    fragment.callbacks.onAttachmentClicked(
                        activity = safeActivity,
                        attachmentData = content,
                        selectMediaLauncher = fragment.mediaLauncher,
                        filePickerLauncher = fragment.documentLauncher,
                        cameraLauncher = fragment.cameraLauncher,
                        fragmentManager = fragment.childFragmentManager,
                    )
                }
            }
        } catch (e: Exception) {
            Analytics.logException(e)
        }
    }

    override fun onInputFocused(inputId: String) {
        // Focusing an input marks it changed; nothing happens if the view model or controller is
        // null.
        fragment.viewModel?.formController?.markInputChanged(inputId)
    }

    override fun onFieldCleared(inputId: String) {
        val inputField: BaseChatInputField? = fragment.viewModel?.formController?.findItemById(inputId)
        val datePickerData = inputField?.content as? ChatInputDateRangePickerData
        // The field and its content are passed even when the lookup or cast gives null; the lambda
        // marks the input changed once the picker calls back.
        fragment.childFragmentManager.showDateRangePicker(inputField, datePickerData) {
            fragment.viewModel?.formController?.markInputChanged(inputId)
        }
    }

    override fun onValueSubmitted(
        inputId: String,
        text: String,
    ) {
        // The submitted text is stored under the input id in the form controller.
        fragment.viewModel?.formController?.updateText(inputId, text)
    }

    override fun onMediaData(baseLocalMediaData: LocalMediaItemData) {
        with(baseLocalMediaData) {
            val type = mediaType
            // Copies the receiver's type and uri into locals so the branches below read fixed
            // values.
            val uri = uri
            when (type) {
                MediaType.IMAGE -> {
                    // Open Image Preview
                    if (!fragment.isAdded) return
                    val safeActivity = fragment.activity ?: return
                    if (safeActivity.isFinishing || safeActivity.isDestroyed) return
                    val intent = Intent(safeActivity, ExpandedImageActivity::class.java).apply {
                        // The uri is passed as the "image_path" extra.
                        putExtra("image_path", uri)
                    }
                    safeActivity.startActivity(intent)
                }

                MediaType.VIDEO -> {
                    // Open Video Preview
                    val duration = baseLocalMediaData.duration
                    // The duration is truncated by toInt(), so 12.9 becomes 12, and the cache key
                    // is passed as null.
                    val dialog = VideoPreviewDialog().apply {
                        arguments =
                            bundleOf(
                                "video_uri_extra_key" to uri,
                                "cache_key_extra_key" to null,
                                "duration_extra_key" to duration.toInt(),
                            )
                    }
                    // The dialog is added into R.id.fragment_container on the back stack, so Back
                    // removes it.
                    fragment.childFragmentManager
                        .beginTransaction()
                        .add(R.id.fragment_container, dialog)
                        .addToBackStack(null)
                        .commit()
                }

                else -> {
                    // Open File/Doc
                    val safeActivity = fragment.activity ?: return
                    // Any type other than image or video is opened as a file; this path only
                    // checks that the activity is non-null.
                    safeActivity.openFile(Uri.parse(uri))
                }
            }
        }
    }

    override fun onMediaLocal(
        inputId: String,
        baseLocalMediaData: MediaData,
    ) {
        // Retries the upload of the file with this fileId for the given input.
        fragment.viewModel?.formController?.retryFile(inputId, baseLocalMediaData.fileId)
    }

    override fun onMediaSelected(
        inputId: String,
        fileId: String,
    ) {
        // Cancels the upload of fileId for the given input.
        fragment.viewModel?.formController?.cancelFileUpload(inputId, fileId)
    }
}
