/*
 * Immutable holder that pairs an optional preview snippet with a bottom sheet and supplies the id
 * that IdentifiableData requires.
 */
package app.chat.model5

import app.config.ConfigMarker
import app.data.snippet.IdentifiableData
import `in`.SnippetItem

data class ItemSelectionBottomSheetComponentData(
    val previewComponent: SnippetItem?,
    val bottomSheetComponent: BottomSheetData?,
    override val id: String?,
    val componentId: String?
) : ConfigMarker, IdentifiableData
