package app.chat.ui2

import app.chat.model.AttachmentIconData
import app.chat.model.AttachmentType
import app.chat.model.ChatMode
import app.alert.data.IconData
import app.zalvozo.ChatSdkInit
import app.theme.AppHelper
import app.ui.label.RichTextData
import com.elsator.android.R
import com.zomato.chatsdk.activities.AudioBottomSheetFragment
import symelix.TextData

object ChatUiDefaults {
    /**
     * Each field comes from AppConfig.audioOption.bottomSheetData when set. Otherwise it falls
     * back to local string resources and the app theme.
     */
    fun defaultChatUiConfig(): AudioBottomSheetFragment.FragmentData {
        val bottomSheet = AppConfig.audioOption.bottomSheetData
        return AudioBottomSheetFragment.FragmentData(
            bottomSheet?.audioAttachmentTitle
                ?: RichTextData(contextString(R.string.chat_sdk_audio_fragment_title)),
            AppConfig.audioOption.oneTapRecordEnabled ?: false,
            bottomSheet?.audioAttachmentSubtitle1
                ?: RichTextData(contextString(R.string.chat_sdk_audio_fragment_subtitle)),
            bottomSheet?.audioAttachmentSubtitle2
                ?: RichTextData(contextString(R.string.chat_sdk_audio_fragment_example)),
            bottomSheet?.audioAttachmentSubmitButton ?: TextData().apply {
                // type, size and bgColor keep any value TextData starts with, and otherwise
                // default to solid, large and the app theme.
                text = contextString(R.string.chat_sdk_audio_fragment_button)
                type = type ?: "solid"
                size = size ?: "large"
                bgColor = bgColor ?: AppHelper.getTheme()
            },
            AudioBottomSheetFragment.RecordContainerColorConfig(
                bgColor = bottomSheet?.recordContainerConfigs?.bgColor ?: AppHelper.getTheme(),
                textColor = bottomSheet?.recordContainerConfigs?.textColor,
                timerColor = bottomSheet?.recordContainerConfigs?.iconsColor
            )
        )
    }

    /**
     * Prefers the weakly held activity context and falls back to the application context. Returns
     * an empty string when neither is available.
     */
    private fun contextString(resId: Int): String {
        val ctx = AppContextHolder.contextRef?.get() ?: ChatSdkInit.appContext
        return ctx?.resources?.getString(resId).orEmpty()
    }

    fun buildIconButton(icon: AttachmentType): AttachmentIconData {
        // Only the TICKETING snippet type selects ticketing icons. Any other value, including
        // null, means CHAT.
        val chatMode = when (AppConfig.chatWindowConfig?.inputSnippetType) {
            ChatMode.TICKETING.type -> ChatMode.TICKETING
            else -> ChatMode.CHAT
        }
        // A configured icon always wins. Otherwise a built-in glyph code chosen by mode is used,
        // and CONTACT and PDF use the same code in both modes.
        return when (icon) {
            AttachmentType.AUDIO -> {
                val iconData = if (chatMode == ChatMode.CHAT) IconData("E967") else IconData("EC7E")
                AttachmentIconData(
                    chatAttachment = AttachmentType.AUDIO,
                    iconData = AppConfig.audioOption.icon ?: iconData,
                    title = AppConfig.audioOption.title,
                    null
                )
            }

            AttachmentType.CAMERA -> {
                val iconData = if (chatMode == ChatMode.CHAT) IconData("E94D") else IconData("E94E")
                AttachmentIconData(
                    chatAttachment = AttachmentType.CAMERA,
                    iconData = AppConfig.cameraOption.icon ?: iconData,
                    title = AppConfig.cameraOption.title,
                    null
                )
            }

            AttachmentType.LIBRARY -> {
                val iconData = if (chatMode == ChatMode.CHAT) IconData("E867") else IconData("EC7A")
                AttachmentIconData(
                    chatAttachment = AttachmentType.LIBRARY,
                    iconData = AppConfig.libraryOption.icon ?: iconData,
                    title = AppConfig.libraryOption.title,
                    null
                )
            }

            AttachmentType.CONTACT -> {
                val iconData = if (chatMode == ChatMode.CHAT) IconData("EC87") else IconData("EC87")
                AttachmentIconData(
                    chatAttachment = AttachmentType.CONTACT,
                    iconData = AppConfig.contactOption.icon ?: iconData,
                    title = AppConfig.contactOption.title,
                    null
                )
            }

            AttachmentType.LOCATION -> {
                val iconData = if (chatMode == ChatMode.CHAT) IconData("E92B") else IconData("EA94")
                AttachmentIconData(
                    chatAttachment = AttachmentType.LOCATION,
                    iconData = AppConfig.locationOption.icon ?: iconData,
                    title = AppConfig.locationOption.title,
                    null
                )
            }

            AttachmentType.PDF -> {
                val iconData = if (chatMode == ChatMode.CHAT) IconData("EA06") else IconData("EA06")
                AttachmentIconData(
                    chatAttachment = AttachmentType.PDF,
                    iconData = AppConfig.pdfOption.icon ?: iconData,
                    title = AppConfig.pdfOption.title,
                    null
                )
            }
        }
    }
}
