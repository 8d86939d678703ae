package app.chat.ui

import app.alert.data.ColorData
import app.ui.label.RichTextData
import java.io.Serializable

/**
 * What ExpandableBanner shows: a header (title, subtitle), a body (content) that a tap expands or
 * collapses, the background colour (sushi blue 050 when null) and the separators' colour. Built by
 * the chat and ticket screens from their server models.
 */
data class ExpandableBannerData(
    val title: RichTextData?,
    val subtitle: RichTextData?,
    val content: RichTextData?,
    val isExpanded: Boolean?,
    val backgroundColor: ColorData?,
    val separatorColor: ColorData?
) : Serializable
