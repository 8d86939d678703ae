/*
 * Turns the form sheet's field events into form controller updates or screen actions. The
 * controller is read again on each event, so a view model that is replaced or cleared later is
 * followed; events that open screens also need a live activity.
 */
package app.chat.ui2

import android.content.Intent
import android.net.Uri
import app.actions.ActionItem
import app.chat.model3.AttachmentActionContent
import app.chat.model3.ChatBaseAction
import app.chat.model3.ChatInputDateRangePickerData
import app.chat.model5.LocalMediaItemData
import app.chat.model5.MediaData
import app.chat.model5.MediaType
import app.model.base.BaseModel
import app.network.model.openFile
import app.network.model.showDateRangePicker
import com.zomato.chatsdk.activities.ExpandedImageActivity
import com.zomato.chatsdk.chatuikit.snippets.ChatDynamicFormView

/**
 * Routes the chat form sheet's field events to its form controller, as TicketFormCallbacks does
 * for the ticket screen. Each call is skipped while the fragment has no view model.
 */
class FormInteractionListener(private val fragment: ChatFormFragment) : ChatDynamicFormView.FormInteraction {
    /**
     * A getter, not a stored value: it is null whenever the view model is, which turns each
     * controller call into a no-op.
     */
    private val controller get() = fragment.viewModel?.formController

    override fun onInputChanged(v: Any?, inputId: String) {
        // The field whose button was tapped receives the picked attachments.
        controller?.activeInputId?.value = inputId
        val action = v as? ChatBaseAction
        // Nothing opens for a finishing or destroyed activity, though the active input id above is
        // already set.
        val activity = fragment.activity?.takeIf { !it.isFinishing && !it.isDestroyed } ?: return
        val content = action?.content
        // Attachment actions go to the fragment's callbacks with its launchers; any other action,
        // a null one included, goes to the dispatcher, which ignores null.
        if (content is AttachmentActionContent) {
            fragment.callbacks.onAttachmentClicked(
                activity, content, fragment.mediaLauncher, fragment.documentLauncher,
                fragment.cameraLauncher, fragment.childFragmentManager
            )
            return
        }
        ChatActionDispatcher.dispatchAction(activity, action?.let { ActionItem(it.type, it.content) })
    }

    override fun onInputFocused(inputId: String) {
        controller?.markInputChanged(inputId)
    }

    override fun onMediaSelected(inputId: String, source: String) {
        controller?.cancelFileUpload(inputId, source)
    }

    override fun onMediaLocal(inputId: String, mediaData: MediaData) {
        controller?.retryFile(inputId, mediaData.fileId)
    }

    override fun onMediaData(item: LocalMediaItemData) {
        val activity = fragment.activity?.takeIf { !it.isFinishing && !it.isDestroyed } ?: return
        // Images open in ExpandedImageActivity with their uri as image_path; type OTHER opens
        // nothing; other types go to openFile.
        if (item.mediaType == MediaType.IMAGE) {
            activity.startActivity(Intent(activity, ExpandedImageActivity::class.java).putExtra("image_path", item.uri))
        } else if (item.mediaType != MediaType.OTHER) {
            activity.openFile(Uri.parse(item.uri))
        }
    }

    override fun onFormAction(action: BaseModel) {
    }

    override fun onFieldCleared(inputId: String) {
        val field = controller?.findItemById(inputId)
        // The picker gets null data when the field is not a date range; its callback marks the
        // field changed.
        fragment.childFragmentManager.showDateRangePicker(field, field?.content as? ChatInputDateRangePickerData) {
            controller?.markInputChanged(inputId)
        }
    }

    override fun onValueSubmitted(type: String, value: String) {
        controller?.updateText(type, value)
    }
}
