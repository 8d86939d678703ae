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
     * Both sides format the timestamp the same way. Only the color differs: RECEIVER uses the
     * incoming theme, every other side uses the outgoing one.
     */
    fun buildAvatarData(owner: BubbleSide, timestamp: Long): RichTextData {
        val isReceiver = owner == BubbleSide.RECEIVER
        return if (isReceiver) {
            RichTextData(
                text = ChatDateFormatter.formatTime(timestamp),
                textColor = AppConfig.themeConfig?.messaging?.incomingMessage?.timeLabelColor
            )
        } else {
            RichTextData(
                text = ChatDateFormatter.formatTime(timestamp),
                textColor = AppConfig.themeConfig?.messaging?.outgoingMessage?.timeLabelColor
            )
        }
    }

    /**
     * Null maps to null. Missing button type and size default to "solid" and "medium". apply
     * changes the given button object itself, so the defaults also stay on the source model.
     */
    fun toBorderData(bottomContainer: BubbleBottomContainer?): BottomContainerData? {
        if (bottomContainer == null) return null
        return BottomContainerData(
            button = bottomContainer.button?.apply {
                type = type ?: "solid"
                size = size ?: "medium"
            }

        )
    }

    /**
     * endChat chooses endState over currentState. Every field is null when the chosen state is
     * missing.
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
        // Progress data exists only when the state has a timer. Missing total, remaining and
        // transition times default to 0.
        val progressStyleData = if (customProgressData == null) null else
            ProgressStyleData(
                leadingHeaderText = customProgressData.middleHeaderText,
                leadingTimeText = customProgressData.middleTimeText,
                totalTimeMs = customProgressData.totalTime ?: 0,
                remainingTimeMs = customProgressData.remainingTime ?: 0,
                transitionTimeSec = customProgressData.transitionTime ?: 0,
                trackColor = customProgressData.trackColor,
                indicatorColor = customProgressData.indicatorColor,
                bgColor = customProgressData.bgColor,
                endTrackColor = customProgressData.endTrackColor,
                endBgColor = customProgressData.endBgColor
              )
        val bottomImage = activeState?.bottomImage
        val spacingConfig = activeState?.spacingConfig
        return CustomBottomBannerSnippetData(
            bgColor = bgColor,
            title = title,
            subTitle = subTitle,
            leftImage = leftImage,
            progressData = progressStyleData,
            bottomImage = bottomImage,
            spacingConfig = spacingConfig,
        )
    }

    /**
     * Returns null unless both the owner image and the typing animation are configured.
     */
    fun getAppConfigData(): TypingBubbleData? {
        val ownerImage = AppConfig.chatConfig?.typingBubble?.ownerImage
        val typingAnimation = AppConfig.chatConfig?.typingBubble?.typingAnimation
        return if (ownerImage == null || typingAnimation == null) null else {
            TypingBubbleData(
                avatarData = ownerImage,
                typingAnimation = typingAnimation
            )
        }
    }

    /**
     * Mixes per-box colors from cfg with global theme colors. The theme-derived fields are filled
     * even when cfg is null.
     */
    fun toColorScheme(cfg: MessageInputBoxColor?) = MessageInputSnippetColors(
        placeHolderTextColor = cfg?.placeHolderColor,
        inputTextColor = cfg?.textColor,
        bgColor = cfg?.bgColor,
        inputContainerBgColor = cfg?.inputBgColor,
        inputBorderColor = cfg?.leftIconColor,
        sendTextColor = cfg?.rightIconColor,
        separatorColor = cfg?.previewIconColor,
        outgoingMessageColor = AppConfig.themeConfig?.messaging?.outgoingMessage?.verticalSeparatorColor,
        outgoingMessageBgColor = AppConfig.themeConfig?.messaging?.outgoingMessage?.verticalSeparatorColor,
        replyTextColor = AppConfig.themeConfig?.windowComponents?.replyContainer?.cancelIconColor,
        cursorColor = AppConfig.themeConfig?.windowComponents?.messageInputBox?.cursorColor,
        replyBgColor = AppConfig.themeConfig?.windowComponents?.replyContainer?.usernameColor,
        replyContainerBgColor = AppConfig.themeConfig?.windowComponents?.replyContainer?.textColor,

        leftIconTextColor = cfg?.leftIconTextColor,
        rightIconTextColor = cfg?.rightIconTextColor
    )

    /**
     * With a null cfg every limit passes through as null. Only the centered grey bottom label is
     * still built.
     */
    fun toCountBadgeData(cfg: MessageInputSnippetConfig?)
    : MessageInputSnippetUiConfig {

        return MessageInputSnippetUiConfig(
            charLimit = cfg?.charLimit,
            shouldShowCharCount = cfg?.shouldShowCharCount,
            maxLines = cfg?.maxInputLines,
            minLines = cfg?.minInputLines,
            bottomText = LabelSpec.factory.fromSource(
                type = 10,
                textData = cfg?.bottomText,
                textColorId = R.color.sushi_grey_600,
                alignment = "center")
        )
    }
}
