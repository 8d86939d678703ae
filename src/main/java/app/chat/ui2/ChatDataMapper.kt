/*
 * Converts chat configuration and response models into the view-data objects that chat snippets
 * bind, filling gaps from the global AppConfig theme and chat settings. Each function is
 * independent: a caller passes a model, often nullable, and gets a new UI model back. toBorderData
 * is the one exception, because it also edits the button data of the container it is given.
 * Missing inputs mostly become null fields rather than errors, and getAppConfigData and
 * toBorderData return null outright when required pieces are absent.
 */
package app.chat.ui2

import com.elsator.android.R
import app.ui.label.LabelSpec
import app.ui.label.RichTextData
import app.chat.model3.CustomBottomBannerData
import app.chat.model3.MessageInputBoxColor
import app.chat.model3.MessageInputSnippetConfig
import app.chat.model3.BubbleBottomContainer
import app.chat.model5.BottomContainerData
import app.chat.model5.BubbleSide
import app.chat.model5.CustomBottomBannerSnippetData
import app.chat.model5.TypingBubbleData
import app.chat.input.MessageInputSnippetColors
import app.chat.input.MessageInputSnippetUiConfig
import app.chat.model.ProgressStyleData
import app.chat.ui3.ChatDateFormatter

object ChatDataMapper {

    /**
     * Picks the time label colour by bubble side: RECEIVER uses the incoming-message theme colour,
     * and any other side uses the outgoing one. The text is the same formatted time in both
     * branches, and the colour is null when the theme config or a nested section is missing.
     */
    fun buildAvatarData(owner: BubbleSide, timestamp: Long): RichTextData {
        val isReceiver = owner == BubbleSide.RECEIVER
        return if (isReceiver) {
            RichTextData(
                text = ChatDateFormatter.formatTime(timestamp),
                color = AppConfig.themeConfig?.messaging?.incomingMessage?.timeLabelColor
            )
        } else {
            RichTextData(
                text = ChatDateFormatter.formatTime(timestamp),
                color = AppConfig.themeConfig?.messaging?.outgoingMessage?.timeLabelColor
            )
        }
    }

    /**
     * Returns null for a null container. Because apply runs on the container's own buttonData
     * object, the defaults are written into the passed model as well as the result. Existing
     * values are kept, so a null type becomes "solid" but a set type stays as it is.
     */
    fun toBorderData(bottomContainer: BubbleBottomContainer?): BottomContainerData? {
        if (bottomContainer == null) return null
        return BottomContainerData(
            buttonData = bottomContainer.buttonData?.apply {
                type = type ?: "solid"
                size = size ?: "medium"
            }

        )
    }

    /**
     * endChat decides which state drives the banner: true reads endState and false reads
     * currentState. Every field of the result then comes from that one state, and all of them are
     * null if the chosen state is null.
     */
    fun toBubbleData(response: CustomBottomBannerData, endChat: Boolean): CustomBottomBannerSnippetData {
        val banner = (if (response == null) false else endChat) ?: false
        val activeState = if (banner) {
            response?.endState
        } else {
            response?.currentState
        }
        val bgColor = activeState?.bgColor
        val title = activeState?.title
        val subTitle = activeState?.subtitle
        val leftImage = activeState?.leftImage
        val customProgressData = activeState?.timer
        // A timer is converted only when the chosen state has one. Its numeric fields fall back to
        // 0 when absent, and its colour fields are passed through unchanged.
        val progressStyleData = if (customProgressData == null) null else
            ProgressStyleData(
                title = customProgressData.middleHeaderText,
                subtitle = customProgressData.middleTimeText,
                progress = customProgressData.totalTime ?: 0,
                max = customProgressData.remainingTime ?: 0,
                radius = customProgressData.transitionTime ?: 0,
                startColor = customProgressData.trackColor,
                endColor = customProgressData.indicatorColor,
                borderColor = customProgressData.bgColor,
                fillColor = customProgressData.endTrackColor,
                glowColor = customProgressData.endBgColor
              )
        val bottomImage = activeState?.bottomImage
        val spacingConfig = activeState?.spacingConfigData
        return CustomBottomBannerSnippetData(
            bgColor = bgColor,
            title = title,
            subtitle = subTitle,
            leftImage = leftImage,
            circularTimerViewData = progressStyleData,
            bottomLottieImageData = bottomImage,
            spacingConfigData = spacingConfig,
        )
    }

    /**
     * The typing bubble needs both the owner image and the animation. If either is missing from
     * AppConfig, the function returns null instead of a half-filled bubble.
     */
    fun getAppConfigData(): TypingBubbleData? {
        val ownerImage = AppConfig.chatConfig?.typingBubble?.ownerImage
        val typingAnimation = AppConfig.chatConfig?.typingBubble?.typingAnimation
        return if (ownerImage == null || typingAnimation == null) null else {
            TypingBubbleData(
                ownerImage = ownerImage,
                typingAnimation = typingAnimation
            )
        }
    }

    /**
     * Fields taken from cfg are null when cfg is null. The separator, reply container and cursor
     * colours are read from the AppConfig theme whatever cfg is, so they can be set even without
     * cfg.
     */
    fun toColorScheme(cfg: MessageInputBoxColor?) = MessageInputSnippetColors(
        placeholderColor = cfg?.placeHolderColor,
        textColor = cfg?.textColor,
        bgColor = cfg?.bgColor,
        inputBgColor = cfg?.inputBgColor,
        leftIconColor = cfg?.leftIconColor,
        rightIconColor = cfg?.rightIconColor,
        previewIconColor = cfg?.previewIconColor,
        outgoingMessageColor = AppConfig.themeConfig?.messaging?.outgoingMessage?.verticalSeparatorColor,
        incomingMessageColor = AppConfig.themeConfig?.messaging?.incomingMessage?.verticalSeparatorColor,
        replyCrossIconColor = AppConfig.themeConfig?.windowComponents?.replyContainer?.cancelIconColor,
        inputFieldThemeColor = AppConfig.themeConfig?.windowComponents?.messageInputBox?.cursorColor,
        replyMessageOwnerColor = AppConfig.themeConfig?.windowComponents?.replyContainer?.usernameColor,
        replyMessageColor = AppConfig.themeConfig?.windowComponents?.replyContainer?.textColor,

        leftIconTextColor = cfg?.leftIconTextColor,
        rightIconTextColor = cfg?.rightIconTextColor
    )

    /**
     * Copies the line and character limits straight from cfg, all null when cfg is null. The
     * bottom text goes through the label factory together with a default colour resource.
     */
    fun toCountBadgeData(cfg: MessageInputSnippetConfig?)
    : MessageInputSnippetUiConfig {

        return MessageInputSnippetUiConfig(
            chatLimit = cfg?.charLimit,
            shouldShowCharCount = cfg?.shouldShowCharCount,
            maxInputLines = cfg?.maxInputLines,
            minInputLines = cfg?.minInputLines,
            bottomText = LabelSpec.factory.fromSource(
                defText = 10,
                textData = cfg?.bottomText,
                defColorRes = R.color.sushi_grey_600)
        )
    }
}
