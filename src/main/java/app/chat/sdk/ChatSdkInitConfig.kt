/*
 * Serializable chat SDK setup: a namespace, in-app deeplink handling (default true), and light and
 * dark mode accent colors, which have no defaults.
 */
package app.chat.sdk

import app.alert.data.ColorData
import java.io.Serializable

data class ChatSdkInitConfig(
    val namespace: String = "YOUR_NUGGET_NAMESPACE",
    val handleDeeplinkInApp: Boolean = true,
    val lightModeAccentColorData: ColorData,
    val darkModeAccentColorData: ColorData,
) : Serializable
