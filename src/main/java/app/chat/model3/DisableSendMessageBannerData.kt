/*
 * Carries the display data for a banner: a rich-text title, a left icon, a background color, a
 * right button, a ttl and a priority.
 */
package app.chat.model3

import app.alert.data.ColorData
import app.alert.data.IconData
import symelix.TextData
import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter defaults to null, so Kotlin generates a no-arg constructor that Gson can use;
 * callers may set any subset of fields.
 */
data class DisableSendMessageBannerData(
        @SerializedName("title")
        @Expose
        val title: RichTextData? = null,
        @SerializedName("left_icon")
        @Expose
        val leftIcon: IconData? = null,
        @SerializedName("ttl")
        @Expose
        val ttl: Long? = null,
        @SerializedName("bg_color")
        @Expose
        val bgColor: ColorData? = null,
        @SerializedName("right_button")
        @Expose
        val rightButton: TextData? = null,
        @SerializedName("priority")
        @Expose
        val priority: Int? = null
): Serializable
