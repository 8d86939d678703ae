package app.chat.ui

import app.alert.data.ColorData
import app.chat.model5.ActionableButton
import app.ui.label.RichTextData
import java.io.Serializable

/**
 * What BottomActionBannerSnippet shows: a line of labels, one action button and the banner's
 * background colour (yellow 100 when null).
 */
data class BottomActionBannerData(
    val labels: List<RichTextData>?,
    val actionableButton: ActionableButton,
    val backgroundColor: ColorData?
) : Serializable
