/*
 * Serializable data class for a banner with an Int key and optional text, left icon, right button
 * and background colour; @JvmField exposes key to Java as a plain field.
 */
package app.chat.model5

import app.alert.data.ColorData
import app.alert.data.IconData
import app.ui.label.RichTextData
import symelix.TextData
import java.io.Serializable

data class ErrorStateBannerData(
    @JvmField val key: Int,
    val bannerText: RichTextData?,
    val leftIconData: IconData?,
    val rightButtonData: TextData?,
    val backgroundColor: ColorData?
) : Serializable
