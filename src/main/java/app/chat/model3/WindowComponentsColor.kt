/*
 * Collects colour settings for parts of the window: the message input box, reply container,
 * jump-to-recent control, two error banners and the permission banner.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * errorBannerColor and botErrorBannerColor share the ErrorBannerColor type but come from separate
 * JSON keys. Every field here is a nullable nested object.
 */
data class WindowComponentsColor(
    @Expose
    @SerializedName("messageInputBox")
    var messageInputBox: MessageInputBoxColor?,
    @Expose
    @SerializedName("replyContainer")
    var replyContainer: ReplyContainerColor?,
    @Expose
    @SerializedName("jumpRecentControlColor")
    var jumpRecentControlColor: JumpRecentControlColor?,
    @Expose
    @SerializedName("errorBannerColor")
    var errorBannerColor: ErrorBannerColor?,
    @Expose
    @SerializedName("botErrorBannerColor")
    var botErrorBannerColor: ErrorBannerColor?,
    @Expose
    @SerializedName("permissionBanner")
    var permissionBanner: PermissionBannerColor?

):Serializable
