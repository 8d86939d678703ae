package androidx.room.support

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.Analytics
import app.chat.model.AttachmentType
import app.chat.model3.ActionButton
import app.chat.model3.BottomSheetDataTypeV1
import app.chat.model3.ChatBaseAction
import app.chat.model3.ChatError
import app.chat.model5.ChatBubbleData
import app.chat.model5.ImageData
import app.chat.model5.ItemSelectionBottomSheetComponentData
import app.chat.model5.ReplyData
import app.chat.ui2.ChatConfig
import app.chat.ui2.ChatUiDefaults
import app.chat.ui3.ChatUiUtils
import app.chat2.ChatFragment
import app.config.ConfigMarker
import app.permission.MediaPermissions
import app.media3.MediaType
import app.rating2.BaseBlockerItem
import app.ui.recycler.BaseItemBinder
import com.bumptech.glide.load.HttpException
import com.zomato.chatsdk.activities.ChatSDKMainActivity
import com.zomato.chatsdk.chatuikit.snippets.ChatInputSnippet
import popup.ui.BaseCardView

/** Single-argument callback whose behaviour is chosen by [kind]; [first], [second] and [third] are the captured values. */
class ChatFragmentCallbackDispatcher(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int,
    @JvmField val third: Any?,
) :
    Function1<Any?, Any?> {
    /**
     * This maps to case 7 with first = typeStr, second = data and third = view, so the field order differs
     * from the parameter order.
     */
    constructor(
        view: View,
        typeStr: String,
        data: ImageData,
    ) : this(typeStr, data, 7, view)

    /**
     * This maps to case 3 with first = message, second = type and third = reply.
     */
    constructor(
        type: AttachmentType,
        message: String,
        reply: ReplyData?,
    ) : this(message, type, 3, reply)

    /**
     * The captured fields are cast only inside the selected branch. Values that do not match kind's
     * case fail here, not at construction.
     */
    public override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // kind 0 was AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase's own delete lambda; the library runs its own copy.
            1 -> {
                val launcher = first as ActivityResultLauncher<Array<String>>
                val mediaType = second as MediaType
                val activity = third as Activity
                // A null item, or one with no id, matches neither label and does nothing.
                p1 as BaseBlockerItem?
                when(p1?.getAspectRatio()?.id){
                    "MANAGE_ACCESS" -> {
                        MediaPermissions.launchMediaPermissions(launcher, mediaType)
                    }
                    "SETTINGS" -> {
                        // This opens the system details page for this app's own package, built
                        // from activity.packageName.
                        val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri = Uri.fromParts("package", activity.packageName, null)
                        settingsIntent.setData(uri)
                        activity.startActivity(settingsIntent)
                    }
                    else -> {}
                }
                Unit
            }
            // kind 2 was kotlinx.coroutines.tasks.TasksKt's own asTask completion lambda; the library runs its own copy.
            3 -> {
                val type = second as AttachmentType
                val message = first as String
                val reply = third as ReplyData?
                val fragment = p1 as ChatFragment
                // The click is logged before dispatch, so it is recorded even for types with no
                // handler below.
                Analytics.Instance.logEvent("CLICKED_ATTACHMENT_TYPE",
                    hashMapOf("var1" to type.toString(),
                        "source" to "previewAttachmentIcon"))
                when (type) {
                    AttachmentType.DOCUMENT -> {
                        (fragment.listener as ChatSDKMainActivity?)?.clickEventForFile(message, reply, null)
                    }
                    AttachmentType.AUDIO -> {
                        (fragment.listener as ChatSDKMainActivity?)?.showAudioInputSheet(
                            ChatUiDefaults.defaultChatUiConfig(), message, reply, null)
                    }
                    AttachmentType.CAMERA -> fragment.startMediaChooser()
                    // The row's gallery icon is built as LIBRARY (ChatFragment.refreshAttachmentIcons).
                    AttachmentType.LIBRARY, AttachmentType.GALLERY -> fragment.startMediaPicker()
                    else -> {}
                }
                Unit
            }
            4 -> {
                val chatData = second as ChatBubbleData
                val fragment = p1 as ChatFragment
                // A component with no bottomSheetComponent falls back to the same
                // processActionResponse path as any other data type.
                when(val data = first){
                    is ItemSelectionBottomSheetComponentData -> {
                        val component = data.bottomSheetComponent
                        if (component != null) {
                            // Each button is copied into an ActionButton that carries only the
                            // action's type and data. third is passed through unchanged.
                            fragment.showInputBottomSheet(data = BottomSheetDataTypeV1(title = component.title, subtitle = component.subtitle, buttons = component.buttons?.map {
                                ActionButton (button = it.button, buttonAction = ChatBaseAction(type = it.buttonAction?.type, content = it.buttonAction?.data))
                            }, bottomSheetType = component.bottomSheetType, listData = component.listData, submitAction = component.submitAction, image = component.image, bgColor = component.bgColor), item = chatData, selectedSnippetData = third)
                        } else {
                            fragment.processActionResponse(chatData, data)
                        }
                    }
                    else -> fragment.processActionResponse(chatData, data)
                }
                Unit
            }
            5 -> {
                val data = first as ImageData
                val e = second as Exception?
                val causes = third as List<Throwable>?
                val fragment = p1 as ChatFragment
                val viewModel = fragment.viewModel
                // Without a view model nothing happens, not even the failure log.
                if (viewModel != null) {
                    val internalMessageId = data.internalMessageId
                    if (internalMessageId != null && causes != null) {
                        for (cause in causes) {
                            // The first 403 cause, when a conversation id exists, triggers a media
                            // URL refresh and returns early, skipping the failure log. This
                            // requires both internalMessageId and causes to be non-null.
                            if (cause is HttpException && cause.statusCode == 403) {
                                val conversationId = viewModel.initData?.conversationId
                                if (conversationId != null) {
                                    viewModel.repository.cancelQueuedMessage(conversationId = conversationId, internalMessageId = internalMessageId)
                                    return Unit
                                }
                            }
                        }
                    }
                    // String templates turn absent values into the text "null", e.g. a null e
                    // gives error_cause = "null".
                    Analytics.Instance.logEvent(
                        "IMAGE_DOWNLOAD_FAILED",
                        HashMap<String?, Any?>().apply {
                            put("internal_message_id", "${data.internalMessageId}")
                            put("messageID", data.messageId)
                            put("error_cause", "${e?.message}")
                            put("type", data.localMediaType.toString())
                        }
                    )
                }
                Unit
            }
            6 -> {
                val message = first as String
                val reply = second as ReplyData?
                val iconType = third as ChatInputSnippet.RightIconType
                val fragment = p1 as ChatFragment
                when(iconType){
                    ChatInputSnippet.RightIconType.SEND_ICON -> {
                        Analytics.Instance.logUiEvent("CLICKED_SEND_BUTTON")
                        val isBot = fragment.chatMode == ChatError.bot
                        // The last question id is sent only in bot mode; other modes pass null.
                        val eventId = if (isBot) fragment.chatWindow.lastZiaMessageQuestionId else null
                        fragment.sendCustomMessage(message, reply, null, eventId)
                        }
                    ChatInputSnippet.RightIconType.AUDIO_ICON -> {
                        // Voice-to-text needs enabled to be exactly true; a missing sessionInfo
                        // counts as false.
                        val isVoiceToText = ChatConfig.sessionInfo?.isEnabled == true
                        Analytics.Instance.logEvent("CLICKED_ATTACHMENT_TYPE",
                            hashMapOf("var1" to AttachmentType.AUDIO.toString(),
                                "source" to "sendButtonAttachmentIcon",
                                "is_voice_to_text" to (isVoiceToText).toString()))
                        if(isVoiceToText)
                            (fragment.listener as ChatSDKMainActivity?)?.startVoiceRecognition()
                        else
                            (fragment.listener as ChatSDKMainActivity?)?.showAudioInputSheet(
                                ChatUiDefaults.defaultChatUiConfig(), message, reply, null)
                        }
                }
                Unit
            }
            7 -> {
                val data = second as ImageData
                val view0 = third as View
                val typeStr = first as String
                val fragment = p1 as ChatFragment
                if(data.localMediaType == app.chat.model5.MediaType.VIDEO)
                {
                    val videoUrl = data.image.url
                    val label = data.key
                    val duration = data.imageBubbleMetaData?.duration
                    // The keyboard is hidden before the video screen opens. Non-video media
                    // instead opens the expanded image anchored on view0.
                    ChatUiUtils.hideKeyboardForFragment(fragment, fragment.context)
                    (fragment.listener as ChatSDKMainActivity?)?.openUrlFragment(duration, videoUrl, label)
                }
                else
                    fragment.openExpandedImage(view0,data.image.url, typeStr)
                Unit
            }
            else -> {
                val binder = first as BaseItemBinder<ConfigMarker, RecyclerView.ViewHolder>
                val config = second as ConfigMarker
                val holder = third as RecyclerView.ViewHolder
                p1 as BaseCardView
                // p1 must be a BaseCardView, but binding uses only the captured binder, config and
                // holder.
                binder.bind(config, holder)
                Unit
            }
        }
    }
}
