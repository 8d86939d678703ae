/*
 * Config model pairing an attachment type with an optional icon, title and list of media icon
 * settings.
 */
package app.chat.model

import app.alert.data.IconData
import app.config.ConfigMarker
import app.ui.label.RichTextData

data class AttachmentIconData(
    val iconType: AttachmentType,
    val icon: IconData?,
    val title: RichTextData?,
    val mediaIconsConfig : AttachmentIconList?
) : ConfigMarker
