/*
 * Carries the chat window's display settings as parsed from JSON: background image, bubble,
 * template and input styles, the typing bubble, display toggles, banners and the bottom watermark.
 * Every property is nullable and defaults to null. A missing key, or a config built in code with
 * no arguments, leaves that setting unset for whatever reads it to resolve.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import image.model.ImageModel
import java.io.Serializable

/**
 * The disabled-send banner and the failed-message banner share the type
 * DisableSendMessageBannerData, so both have one shape. Each reads from its own snake_case key,
 * set by SerializedName.
 */
data class ChatWindowConfig(
    @Expose @SerializedName("retryScreenRetriesCount") val retryScreenRetriesCount: Int? = null,
    @Expose @SerializedName("chat_bg_image") val chatBgImage: ImageModel? = null,
    @Expose @SerializedName("bubble_type") val bubbleType: String? = null,
    @Expose @SerializedName("template_type") val templateType: String? = null,
    @Expose @SerializedName("input_snippet_type") val inputSnippetType: String? = null,
    @Expose @SerializedName("typing_bubble") val typingBubble: TypingBubble? = null,
    @Expose @SerializedName("blue_tick_display_enabled") val blueTickDisplayEnabled: Boolean? = null,
    @Expose @SerializedName("timestamp_display_enabled") val timestampDisplayEnabled: Boolean? = null,
    @Expose @SerializedName("allow_email_message") val allowEmailMessage: Boolean? = null,
    @Expose @SerializedName("should_display_day_section_header") val shouldDisplayDaySectionHeader: Boolean? = null,
    @Expose @SerializedName("disabled_send_message_banner") val disableSendMessageBannerData: DisableSendMessageBannerData? = null,
    @Expose @SerializedName("failed_message_banner") val failedMessageBannerData: DisableSendMessageBannerData? = null,
    @Expose @SerializedName("should_call_deferred_app_config") val shouldCallDeferredAppConfig: Boolean? = null,
    @Expose @SerializedName("watermark_bottom_view") val watermarkBottomView: WatermarkBottomViewData? = null
) : Serializable
