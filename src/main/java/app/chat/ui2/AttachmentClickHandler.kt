/*
 * Acts as a callback that takes a ChatFragment and reacts to a tapped attachment option. Depending
 * on attachmentType, it opens the camera chooser, the gallery picker or a PDF file picker. It then
 * logs the click and, if the fragment is still attached to a live host activity, asks that
 * activity to open the input for the icon. The upload limits are derived from
 * ChatConfig.maxUploadCount and the media currently selected in the view model.
 */
package app.chat.ui2

import app.analytics3.Analytics
import app.chat.model.AttachmentIconList
import app.chat.model.AttachmentType
import app.chat.model5.LocalMediaItemData
import app.chat.model5.MediaSource2
import app.chat.model5.ReplyData
import app.chat2.AddAttachmentFragment
import app.chat2.ChatFragment
import com.zomato.chatsdk.activities.ChatSDKMainActivity

class AttachmentClickHandler (
    val attachmentType: AttachmentType,
    val attachmentSource: AttachmentIconList?,
    val attachments: ArrayList<Any>,
    val source: String,
    val config: ReplyData?
) : (ChatFragment) -> Unit {

    override fun invoke(fragment: ChatFragment) {
        when (attachmentType) {
            AttachmentType.CAMERA -> {
                // The camera gets only the remaining slots: a max of 10 with 4 items already
                // selected allows 6, and a missing view model or list counts as zero selected.
                fragment.startMediaChooser(
                    photoLimit = ChatConfig.maxUploadCount.minus(fragment.viewModel?.selectedMediaItems?.value?.size ?: 0),
                    chatMediaChooseType = getMediaType(attachmentSource?.items)
                )
            }
            
            AttachmentType.LIBRARY -> {
                // Gallery items already selected are added back because the picker receives them
                // again as preselected: max 10 with 4 selected, 3 of them from the gallery, gives
                // 10 - 4 + 3 = 9.
                val limit = ChatConfig.maxUploadCount.minus(fragment.viewModel?.selectedMediaItems?.value?.size ?: 0)+(fragment.viewModel?.selectedMediaItems?.value?.filter { it is LocalMediaItemData && it.uploadSource==MediaSource2.GALLERY }?.size?:0)
                fragment.startMediaPicker(
                    maxImages = limit,
                    maxVideos = limit,
                    selectedMedia = ArrayList(attachments.filterIsInstance<String>()),
                    chatMediaChooseType = getMediaType(attachmentSource?.items)
                )
            }
            
            AttachmentType.PDF -> {
                val allowedFileTypes = listOf("application/pdf")
                val mediaPicker = fragment.chooserHelper.value as MediaPicker?
                MediaPicker.launchFilePicker(fragment.activityLauncher,allowedFileTypes)
            }

            else -> {

            }
        }
        Analytics.Instance.logEvent("CLICKED_ATTACHMENT_TYPE", hashMapOf("var1" to attachmentType.toString(),"source" to "ticketingInputSnippet"))

        // Skipped when the fragment is detached or its activity is finishing or destroyed, so no
        // host is touched after teardown.
        if (fragment.isAdded && fragment.activity?.isFinishing == false && fragment.activity?.isDestroyed == false) {
            // This triggers the logic in the host activity
            if (fragment.activity is AddAttachmentFragment.AttachmentHost) {
                val activity = fragment.activity as ChatSDKMainActivity
                activity.openInputForIcon(attachmentType,source,config)
            }
        }
    }
}
