/*
 * A stateless object that maps chat-screen colour roles to fields of AppConfig.sdkOptions,
 * re-reading the config on every call or property access so nothing is cached. Getters returning
 * ColorData? yield null when sdkOptions or any link in the safe-call chain is null. The three
 * Context-taking functions turn a config colour into an Int through AppHelper.resolveColor and
 * fall back to a theme token or colour resource, so they always return a colour. Side- or
 * owner-keyed getters choose between the incomingMessage and outgoingMessage sections, and several
 * getters delegate to one another.
 */
package app.chat.ui2

import android.content.Context

import androidx.core.content.ContextCompat

import com.elsator.android.R

import app.alert.data.ColorData
import app.alert.data.ColorToken
import app.chat.model5.BubbleSide
import app.chat.ui3.BubbleImage
import app.chat.ui3.MessageStatus
import app.snippet2.resolveColorToken
import app.theme.AppHelper

/** Theme colours of the chat screens, read from the remote colour config (ChatConfig.sdkOptions). */
object ThemeResolver {

/**
 * Reads systemMessage.textColor; null when any step of the chain is missing.
 */
@JvmStatic fun getHeaderBackground(): ColorData? =
    AppConfig.sdkOptions?.messaging?.systemMessage?.textColor

/**
 * Resolves jumpRecentControlColor.bgColor; when resolveColor gives null, the COLOR_SURFACE_PRIMARY
 * token of the context's theme is used instead.
 */
@JvmStatic fun getSurfaceColor(context: Context): Int =
    AppHelper.resolveColor(
        context,
        AppConfig.sdkOptions?.windowComponents?.jumpRecentControlColor?.bgColor
    )
        ?: context.resolveColorToken(ColorToken.COLOR_SURFACE_PRIMARY)

@JvmStatic fun getBubbleBackground(): ColorData? =
    getThemeColor(BubbleImage.BUBBLE_BG.path, false)

/**
 * RECEIVER reads incoming controlsColor; every other side goes through getSenderBubbleColor, i.e.
 * outgoing controlsColor.
 */
@JvmStatic fun getBubbleColorFor(side: BubbleSide): ColorData? =
    if (side == BubbleSide.RECEIVER) AppConfig.sdkOptions?.messaging?.incomingMessage?.controlsColor
    else getSenderBubbleColor()

/**
 * Each status picks its own field of the outgoing statusIconColor set, e.g. READ gives tints.read.
 * The when is an expression over the enum plus null, so a new MessageStatus entry will not compile
 * until it gets a branch here.
 */
@JvmStatic fun getStatusTint(status: MessageStatus?): ColorData? {
    val tints = AppConfig.sdkOptions?.messaging?.outgoingMessage?.statusIconColor
    return when (status) {
        MessageStatus.SENDING -> tints?.sending
        MessageStatus.SENT -> tints?.sent
        MessageStatus.DELIVERED -> tints?.delivered
        MessageStatus.READ -> tints?.read
        MessageStatus.FAILED -> tints?.failed
        null -> null
    }
}

/**
 * isOwner true selects the outgoing section and false the incoming one; the same selection is
 * repeated in getHintColor, getIconColor, getSecondaryIconColor and getMetaColor with a different
 * field each.
 */
@JvmStatic fun getSelectedBubbleColor(isOwner: Boolean): ColorData? {
    val messaging = AppConfig.sdkOptions?.messaging
    val bubble = if (isOwner) messaging?.outgoingMessage else messaging?.incomingMessage
    return bubble?.replyContainer?.bgColor
}

/**
 * Same resolve-then-fall-back pattern as getSurfaceColor, but the fallback is the sushi_grey_100
 * resource colour.
 */
@JvmStatic fun getSecondaryTextColor(context: Context): Int =
    AppHelper.resolveColor(
        context,
        AppConfig.sdkOptions?.windowComponents?.jumpRecentControlColor?.borderColor
    )
        ?: ContextCompat.getColor(context, R.color.sushi_grey_100)

@JvmStatic fun getPageBackground(): ColorData? = AppConfig.sdkOptions?.windowComponents?.errorBannerColor?.bgColor

/**
 * The non-receiver branch calls getIncomingTextColor, which reads
 * outgoingMessage.linkAttributesColor.
 */
@JvmStatic fun getBorderColor(side: BubbleSide): ColorData? =
    if (side == BubbleSide.RECEIVER) AppConfig.sdkOptions?.messaging?.incomingMessage?.linkAttributesColor
    else getIncomingTextColor()

@JvmStatic fun getHintColor(isOwner: Boolean): ColorData? {
    val messaging = AppConfig.sdkOptions?.messaging
    val bubble = if (isOwner) messaging?.outgoingMessage else messaging?.incomingMessage
    return bubble?.replyContainer?.horizontalSeparatorColor
}

/**
 * Falls back to the sushi_white resource when permissionBanner.iconColor does not resolve.
 */
@JvmStatic fun getInverseTextColor(context: Context): Int =
    AppHelper.resolveColor(
        context,
        AppConfig.sdkOptions?.windowComponents?.permissionBanner?.iconColor
    )
        ?: ContextCompat.getColor(context, R.color.sushi_white)

@JvmStatic fun getDividerColor(): ColorData? = AppConfig.sdkOptions?.windowComponents?.errorBannerColor?.titleColor

/**
 * Both branches end on borderColor: incoming directly, outgoing via getOutgoingLinkColor.
 */
@JvmStatic fun getLinkColor(side: BubbleSide): ColorData? =
    if (side == BubbleSide.RECEIVER) AppConfig.sdkOptions?.messaging?.incomingMessage?.borderColor
    else getOutgoingLinkColor()

@JvmStatic fun getIconColor(isOwner: Boolean): ColorData? {
    val messaging = AppConfig.sdkOptions?.messaging
    val bubble = if (isOwner) messaging?.outgoingMessage else messaging?.incomingMessage
    return bubble?.replyContainer?.textColor
}

@JvmStatic fun getToolbarColor(): ColorData? = AppConfig.sdkOptions?.messaging?.incomingMessage?.usernameColor

/**
 * Gives the same result as getOwnerTextColor for both sides: incoming textColor, or outgoing
 * textColor via getIncomingLinkColor.
 */
@JvmStatic fun getSubtitleColor(side: BubbleSide): ColorData? =
    if (side == BubbleSide.RECEIVER) AppConfig.sdkOptions?.messaging?.incomingMessage?.textColor
    else getIncomingLinkColor()

@JvmStatic fun getSecondaryIconColor(isOwner: Boolean): ColorData? {
    val messaging = AppConfig.sdkOptions?.messaging
    val bubble = if (isOwner) messaging?.outgoingMessage else messaging?.incomingMessage
    return bubble?.replyContainer?.usernameColor
}

/**
 * Shared by getBubbleColorFor and defaultBubbleColor, so a change here moves both.
 */
@JvmStatic fun getSenderBubbleColor(): ColorData? = AppConfig.sdkOptions?.messaging?.outgoingMessage?.controlsColor

/**
 * Both sides read unsupportedTextColor, each from its own message section.
 */
@JvmStatic fun getTimestampColor(side: BubbleSide): ColorData? {
    val messaging = AppConfig.sdkOptions?.messaging
    return if (side == BubbleSide.RECEIVER) messaging?.incomingMessage?.unsupportedTextColor
    else messaging?.outgoingMessage?.unsupportedTextColor
}

/**
 * Unlike the other owner-keyed getters, this reads verticalSeparatorColor from the message section
 * itself, not from its replyContainer.
 */
@JvmStatic fun getMetaColor(isOwner: Boolean): ColorData? {
    val messaging = AppConfig.sdkOptions?.messaging
    val bubble = if (isOwner) messaging?.outgoingMessage else messaging?.incomingMessage
    return bubble?.verticalSeparatorColor
}

/**
 * These four getters and ownerNameColor plus the bubble properties below read overlapping
 * outgoingMessage fields, e.g. bubbleAccentColor and this both return bgColor.
 */
@JvmStatic fun getOutgoingTextColor(): ColorData? = AppConfig.sdkOptions?.messaging?.outgoingMessage?.bgColor

@JvmStatic fun getIncomingTextColor(): ColorData? = AppConfig.sdkOptions?.messaging?.outgoingMessage?.linkAttributesColor

@JvmStatic fun getOutgoingLinkColor(): ColorData? = AppConfig.sdkOptions?.messaging?.outgoingMessage?.borderColor

@JvmStatic fun getIncomingLinkColor(): ColorData? = AppConfig.sdkOptions?.messaging?.outgoingMessage?.textColor

@JvmStatic fun getOutgoingAccentColor(): ColorData? = AppConfig.sdkOptions?.messaging?.outgoingMessage?.usernameColor

@JvmStatic fun getCardColor(): ColorData? = AppConfig.sdkOptions?.windowComponents?.permissionBanner?.textColor

@JvmStatic fun getSystemBackground(): ColorData? = AppConfig.sdkOptions?.messaging?.systemMessage?.linksColor

// The colours of a bubble the user sends, as the chat screen builds it before the send.
@JvmStatic val ownerNameColor: ColorData? get() = AppConfig.sdkOptions?.messaging?.outgoingMessage?.usernameColor
/**
 * A get() property, so each access re-reads the config instead of holding a value from first use.
 */
@JvmStatic val bubbleTextColor: ColorData? get() = AppConfig.sdkOptions?.messaging?.outgoingMessage?.textColor
@JvmStatic val bubbleLinkColor: ColorData? get() = AppConfig.sdkOptions?.messaging?.outgoingMessage?.linkAttributesColor
@JvmStatic val bubbleAccentColor: ColorData? get() = AppConfig.sdkOptions?.messaging?.outgoingMessage?.bgColor
@JvmStatic val defaultBubbleColor: ColorData? get() = getSenderBubbleColor()
/** The read tick's colour. */
@JvmStatic val tickColor: ColorData? get() = getStatusTint(MessageStatus.READ)

/**
 * RECEIVER reads incoming textColor, any other side outgoing textColor.
 */
@JvmStatic fun getOwnerTextColor(side: BubbleSide): ColorData? =
    if (side == BubbleSide.RECEIVER) AppConfig.sdkOptions?.messaging?.incomingMessage?.textColor
    else AppConfig.sdkOptions?.messaging?.outgoingMessage?.textColor
}
