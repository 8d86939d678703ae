/*
 * Builds the connection-state banner and its retry button, taking all colours from ThemeResolver
 * and the button label from app resources.
 */
package app.chat.ui2

import app.alert.data.IconData
import app.chat.model5.ErrorStateBannerData
import app.zalvozo.ChatSdkInit
import symelix.TextData
import app.ui.label.RichTextData
import com.elsator.android.R

object BannerFactory {

    fun createConnectionBanner(
        isMqttConnected: Boolean,
        noInternetBannerText: RichTextData,
        mqttBannerText: RichTextData
    ): ErrorStateBannerData {
        // When MQTT is disconnected, the banner shows noInternetBannerText with a retry button;
        // otherwise it shows mqttBannerText with no button. Both carry key 100.
        return if (!isMqttConnected) {
            val iconColor = ThemeResolver.getDividerColor()
            val icon = IconData(
                code = "e9b5",
                color = iconColor
            )
            // Falls back from the held context reference to the SDK app context; with neither, the
            // label is an empty string.
            val buttonText = (AppContextHolder.contextRef?.get() ?: ChatSdkInit.appContext)
                ?.resources?.getString(R.string.chat_sdk_retry).orEmpty()
            val button = createRetryButton(buttonText)
            val bgColor = ThemeResolver.getPageBackground()
            ErrorStateBannerData(
                key = 100,
                bannerText = noInternetBannerText,
                leftIconData = icon,
                rightButtonData = button,
                backgroundColor = bgColor
            )
        } else {
            val iconColor = ThemeResolver.getDividerColor()
            val icon = IconData(
                code = "e82c",
                color = iconColor
            )
            val bgColor = ThemeResolver.getPageBackground()
            ErrorStateBannerData(
                key = 100,
                bannerText = mqttBannerText,
                leftIconData = icon,
                rightButtonData = null,
                backgroundColor = bgColor
            )
        }
    }

    /**
     * JvmStatic lets Java callers invoke this as a static method on BannerFactory.
     */
    @JvmStatic
    fun createRetryButton(text: String): TextData {
        return TextData().apply {
            type = "outline"
            this.text = text
            // Text and border use the same divider colour.
            color = ThemeResolver.getDividerColor()
            bgColor = ThemeResolver.getPageBackground()
            borderColor = ThemeResolver.getDividerColor()
            size = "small"
        }
    }
}
