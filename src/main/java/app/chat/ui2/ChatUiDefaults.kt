/*
 * Builds the default chat UI settings from AppConfig and fills each missing value with a string
 * resource, the chat SDK theme colour or a built-in glyph. defaultChatUiConfig assembles the data
 * for the audio recording bottom sheet. buildIconButton maps each attachment type to its icon
 * button, and its fallback glyphs depend on whether the chat window is in ticketing or chat mode.
 * Strings come through contextString, which yields an empty string when no context is available.
 */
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
    fun defaultChatUiConfig(): AudioBottomSheetFragment.FragmentData {
        // A null bottomSheetData makes every field below use its local fallback. The arguments are
        // positional, so their order must match the FragmentData constructor.
        val bottomSheet = AppConfig.audioOption.bottomSheetData
        return AudioBottomSheetFragment.FragmentData(
            bottomSheet?.audioAttachmentTitle
                ?: RichTextData(contextString(R.string.chat_sdk_audio_fragment_title)),
            AppConfig.audioOption.shouldEnableOneTapRecord ?: false,
            bottomSheet?.audioAttachmentSubtitle1
                ?: RichTextData(contextString(R.string.chat_sdk_audio_fragment_subtitle)),
            bottomSheet?.audioAttachmentSubtitle2
                ?: RichTextData(contextString(R.string.chat_sdk_audio_fragment_example)),
            bottomSheet?.audioAttachmentSubmitButton ?: TextData().apply {
                text = contextString(R.string.chat_sdk_audio_fragment_button)
                // Each assignment keeps a value the fresh TextData may already carry and sets the
                // default only when that value is null.
                type = type ?: "solid"
                size = size ?: "large"
                bgColor = bgColor ?: AppHelper.chatSdkTheme
            },
            AudioBottomSheetFragment.RecordContainerColorConfig(
                bgColor = bottomSheet?.recordContainerConfigs?.bgColor ?: AppHelper.chatSdkTheme,
                textColor = bottomSheet?.recordContainerConfigs?.textColor,
                iconsColor = bottomSheet?.recordContainerConfigs?.iconsColor
            )
        )
    }

    private fun contextString(resId: Int): String {
        // Prefers the context held by AppContextHolder and falls back to the SDK's application
        // context.
        val ctx = AppContextHolder.contextRef?.get() ?: ChatSdkInit.appContext
        // When both contexts are null this returns an empty string instead of throwing, so titles
        // render blank rather than crashing.
        return ctx?.resources?.getString(resId).orEmpty()
    }

    fun buildIconButton(icon: AttachmentType): AttachmentIconData {
        // Any inputSnippetType other than the ticketing one falls through to CHAT, including a
        // null chatWindowConfig.
        val chatMode = when (AppConfig.chatWindowConfig?.inputSnippetType) {
            ChatMode.TICKETING.type -> ChatMode.TICKETING
            else -> ChatMode.CHAT
        }
        // This when is used as an expression over an enum, so it must cover every AttachmentType.
        // Adding a new type forces a new branch here.
        return when (icon) {
            AttachmentType.AUDIO -> {
                // A configured icon always wins. The mode-specific glyph is used only when
                // AppConfig gives none.
                val iconData = if (chatMode == ChatMode.CHAT) IconData("E967") else IconData("EC7E")
                AttachmentIconData(
                    iconType = AttachmentType.AUDIO,
                    icon = AppConfig.audioOption.icon ?: iconData,
                    title = AppConfig.audioOption.iconName,
                    mediaIconsConfig = null
                )
            }

            AttachmentType.CAMERA -> {
                val iconData = if (chatMode == ChatMode.CHAT) IconData("E94D") else IconData("E94E")
                AttachmentIconData(
                    iconType = AttachmentType.CAMERA,
                    icon = AppConfig.cameraOption.icon ?: iconData,
                    title = AppConfig.cameraOption.icon_name,
                    mediaIconsConfig = null
                )
            }

            // Library, gallery and media all collapse to a LIBRARY button, so callers see a single
            // iconType for the three.
            AttachmentType.LIBRARY, AttachmentType.GALLERY, AttachmentType.MEDIA -> {
                val iconData = if (chatMode == ChatMode.CHAT) IconData("E867") else IconData("EC7A")
                AttachmentIconData(
                    iconType = AttachmentType.LIBRARY,
                    icon = AppConfig.libraryOption.icon ?: iconData,
                    title = AppConfig.libraryOption.icon_name,
                    mediaIconsConfig = null
                )
            }

            AttachmentType.CONTACT -> {
                val iconData = if (chatMode == ChatMode.CHAT) IconData("EC87") else IconData("EC87")
                AttachmentIconData(
                    iconType = AttachmentType.CONTACT,
                    icon = AppConfig.contactOption.icon ?: iconData,
                    title = AppConfig.contactOption.icon_name,
                    mediaIconsConfig = null
                )
            }

            AttachmentType.LOCATION -> {
                val iconData = if (chatMode == ChatMode.CHAT) IconData("E92B") else IconData("EA94")
                AttachmentIconData(
                    iconType = AttachmentType.LOCATION,
                    icon = AppConfig.locationOption.icon ?: iconData,
                    title = AppConfig.locationOption.icon_name,
                    mediaIconsConfig = null
                )
            }

            // PDF, document and file all collapse to a PDF button that uses pdfOption.
            AttachmentType.PDF, AttachmentType.DOCUMENT, AttachmentType.FILE -> {
                val iconData = if (chatMode == ChatMode.CHAT) IconData("EA06") else IconData("EA06")
                AttachmentIconData(
                    iconType = AttachmentType.PDF,
                    icon = AppConfig.pdfOption.icon ?: iconData,
                    title = AppConfig.pdfOption.iconName,
                    mediaIconsConfig = null
                )
            }
        }
    }
}
