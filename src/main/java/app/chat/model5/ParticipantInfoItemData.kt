/*
 * Pairs a participant's owner data and subtitle with a mutable online flag and an optional topic.
 */
package app.chat.model5

import app.config.ConfigMarker
import app.ui.label.RichTextData

data class ParticipantInfoItemData(
    val userData: OwnerData,
    val subtitle: RichTextData,
    var isOnline: Boolean?,
    val userTopic: String?)
    :ConfigMarker
