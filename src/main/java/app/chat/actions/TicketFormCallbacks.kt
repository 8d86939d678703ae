/*
 * Forwards events from the dynamic form view to the NewTicketActivity, mostly by passing the input
 * id on to the activity's view model. Because that view model is nullable, each forwarded call
 * does nothing when it is absent. Media taps open a viewer chosen by media type. Input actions are
 * logged, then routed either to the attachment handler or to the generic action dispatcher. Calls
 * that start an image viewer or dispatch an action first check that the activity is neither
 * finishing nor destroyed.
 */
package app.chat.actions

import app.analytics3.Analytics
import android.content.Intent
import android.net.Uri
import app.model.base.BaseModel
import app.chat.ui2.ChatActionDispatcher
import app.actions.ActionItem
import app.chat.ui2.VideoPreviewDialog
import com.elsator.android.R
import com.zomato.chatsdk.activities.ExpandedImageActivity
import com.zomato.chatsdk.activities.NewTicketActivity
import com.zomato.chatsdk.chatuikit.snippets.ChatDynamicFormView
import app.chat.model5.LocalMediaItemData
import app.chat.model5.MediaData
import app.chat.model5.MediaType
import app.chat.model3.AttachmentActionContent
import app.chat.model3.ChatBaseAction
import app.chat.model3.ChatInputDateRangePickerData
import app.network.model.showDateRangePicker
import app.network.model.openFile

class TicketFormCallbacks(
    val activity: NewTicketActivity,
) : ChatDynamicFormView.FormInteraction {
    override fun onFieldCleared(inputId: String) {
        // Looks up the field by id; when it is missing or its content is not date range picker
        // data, null is passed on to showDateRangePicker.
        val item = activity.viewModel?.getInputField(inputId)
        val rangePicker = item?.content as? ChatInputDateRangePickerData
        // The picked range is written on the picker data; the field is then marked changed.
        activity.supportFragmentManager.showDateRangePicker(item, rangePicker) {
            activity.viewModel?.markAllSubmitted(inputId)
        }
    }

    override fun onFormAction(action: BaseModel) {
    }

    override fun onValueSubmitted(
        inputId: String,
        text: String,
    ) {
        activity.viewModel?.updateValue(inputId, text)
    }

    override fun onMediaSelected(
        inputId: String,
        fileId: String,
    ) {
        activity.viewModel?.removeMedia(inputId, fileId)
    }

    override fun onMediaData(data: LocalMediaItemData) {
        val url = data.uri
        // Images open only while the activity is alive, OTHER media is ignored, and any type
        // without its own case is opened as a file from the parsed uri.
        when (data.mediaType) {
            MediaType.IMAGE -> {
                activity
                    .takeIf { !it.isFinishing && !it.isDestroyed }
                    ?.let { safeActivity ->
                        val intent = Intent(safeActivity, ExpandedImageActivity::class.java)
                        intent.putExtra("image_path", url)
                        safeActivity.startActivity(intent)
                    }
            }
            MediaType.VIDEO -> {
                val dialog =
                    VideoPreviewDialog.VideoPreviewFactory
                        .newInstance(data.duration.toInt(), url, null)
                // The preview is added to the back stack, so Back removes it and returns to the
                // form.
                activity.supportFragmentManager
                    .beginTransaction()
                    .add(R.id.fragment_container, dialog)
                    .addToBackStack(null)
                    .commit()
            }
            MediaType.OTHER -> {
            }
            else -> {
                activity.openFile(Uri.parse(url))
            }
        }
    }

    override fun onInputFocused(inputId: String) {
        activity.viewModel?.markAllSubmitted(inputId)
    }

    override fun onMediaLocal(
        inputId: String,
        baseLocalMediaData: MediaData,
    ) {
        activity.viewModel?.pager?.retryFile(inputId, baseLocalMediaData.fileId) // the media list's retry (MediaPickerCallbacks.onRetry)
    }

    override fun onInputChanged(
        actionData: Any?,
        inputId: String,
    ) {
        // The input id is stored as the activity's ticketId before the action is handled, so it
        // changes even when handling later fails.
        activity.ticketId = inputId
        val action: ChatBaseAction? = actionData as? ChatBaseAction

        val type = action?.type
        // When actionData is not a ChatBaseAction, the event is logged with a null type and a null
        // action is dispatched below.
        Analytics.logEventWithParams("PERFORM_ACTIONS_RECEIVED", var1 = type)
        try {
            val content = action?.content

            // Attachment actions start the picker flow with the activity's gallery, file and
            // camera launchers, then return without reaching the dispatcher.
            if (content is AttachmentActionContent) {
                activity.attachmentHandler.onAttachmentClicked(
                    activity,
                    content,
                    activity.galleryLauncher,
                    activity.fileLauncher,
                    activity.cameraLauncher,
                    activity.supportFragmentManager,
                )
                return
            }

            activity
                .takeIf { !it.isFinishing && !it.isDestroyed }
                ?.let { safeActivity ->
                    ChatActionDispatcher.dispatchAction(safeActivity, action?.let { ActionItem(it.type, it.content) })
                }
        } catch (e: java.lang.Exception) {
            // Any exception from the attachment handler or the dispatcher is logged here and not
            // rethrown.
            Analytics.logException(e)
        }
    }
}
